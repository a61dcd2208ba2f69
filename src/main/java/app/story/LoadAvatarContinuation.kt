package app.story

import android.content.Context
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import app.chat.CameraViewState
import app.holder.ActionHolder
import java.io.File

/**
 * The story camera's photo result (CaptureAction's take): a saved photo goes on as the session's capture
 * (handleCapturedFile, which keeps it only for the session it was taken in); a failed one is deleted and told.
 * Either way the next photo may be taken.
 */
class LoadAvatarContinuation(
    val camera: CameraViewState,
    val settings: FlagCounter,
    val captureSessionId: Int,
    val target: File,
    val context: Context,
    val stopper: ActionHolder,
    val isLoading: MutableState<Boolean>,
    val hasPermission: MutableState<Boolean>,
    val isCapturing: MutableState<Boolean>,
    val captureResult: MutableState<File?>,
    val saveState: MutableState<Any?>,
    val errorMessage: MutableState<String?>,
) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        camera.focusing = false
        // A photo outside the provider's paths cannot be handed on; it is deleted like a failed one.
        val uri = runCatching { FileProvider.getUriForFile(context, context.packageName + ".provider", target) }.getOrNull()
        if (uri == null || !target.isFile || target.length() == 0L) {
            target.delete()
            errorMessage.value = "Couldn't open the photo. Please try again."
            return
        }
        @Suppress("UNCHECKED_CAST")
        handleCapturedFile(
            settings, stopper, isLoading as x2.c1_2<Boolean>, hasPermission as x2.c1_2<Boolean>,
            isCapturing as x2.c1_2<Boolean>, captureResult as x2.c1_2<File?>, saveState as x2.c1_2<Any?>, uri, target,
            captureSessionId
        )
    }

    override fun onError(exception: ImageCaptureException) {
        camera.focusing = false
        target.delete()
        errorMessage.value = "Couldn't take the photo. Please try again."
    }
}
