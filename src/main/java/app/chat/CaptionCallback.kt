package app.chat

import android.net.Uri
import app.state2.MutableState

class CaptionCallback(
    private val uri:Uri,
    private val captionState: MutableState<String?>,
    private val uriState: MutableState<Uri?>,
    // Every kind handles the caption the same way.
    private val kind:Int
):(String) -> Unit {
    /**
     * The uri is fixed at construction and is stored alongside each caption received.
     */
    override fun invoke(caption:String) {
        captionState.value = caption
        uriState.value = uri
    }
}
