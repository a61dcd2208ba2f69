package app.preview

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/**
 * A failure callback chosen by [kind]; VideoTrimAction builds kind 28, its trim's failure: the running transformer
 * ([output]) and the one-trim-at-a-time [flag] are let go, so that Send can start again, and the error is told.
 */
class IndexedCallback(
    private val kind: Int,
    private val context: Context,
    private val flag: MutableState<Boolean>,
    private val output: MutableState<Any?>,
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        when (kind) {
            else -> {
                flag.value = false
                output.value = null
                Toast.makeText(context, error.message ?: "Could not trim the video.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
