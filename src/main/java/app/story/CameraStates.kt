package app.story

import android.content.Context
import androidx.compose.runtime.MutableState
import java.io.File

/**
 * The story camera's state reads and writes under the names its shutter (CaptureAction) calls them by; each is the
 * state's value, as StoryCameraKt's isCountingDown, isStartingRecording and isSavingCapture read them.
 */
object CameraStates {
    @JvmStatic fun setFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    @JvmStatic fun readHasError(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readPendingSave(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readIsCapturing(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readIsRecording(state: MutableState<Boolean>): Boolean = state.value
    @JvmStatic fun readIsSavingVideo(state: MutableState<Boolean>): Boolean = state.value

    @JvmStatic fun createCameraFile(context: Context, extension: String): File = createCaptureFile(context, extension)
}
