package app.chat

import android.net.Uri
import androidx.compose.runtime.MutableIntState

/**
 * What the photo editor runs once its saved edit is shown (SaveEditCoroutine hands it to
 * DoodleOverlayKt.beginDoodling as the editor's close): kind 7 clears the export progress [progress]
 * to -1, as every other end of the save does, and hands the saved file's [uri] to [onDone].
 */
class EditedMediaCallback(
    private val onDone: (Uri?) -> Unit,
    private val uri: Uri,
    private val progress: MutableIntState,
    @JvmField val kind: Int
) : () -> Unit {
    override fun invoke() {
        setIntState(-1, progress)
        onDone(uri)
    }
}
