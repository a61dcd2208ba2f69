package app.chat

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateSet
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import java.io.File

/** The in-chat camera's actions that its capture button hands on to (VideoRecordAction). */
object ChatActions {
    /**
     * The capture button's photo path, beside VideoRecordAction's video path and on the same rules:
     * without the camera permission ([granted] false) only [requestPermission] runs; with no photo use
     * case on a ready camera [showMessage] tells that the camera is warming up. Otherwise the photo is
     * written to the cache's camera folder: [onShutter] runs as it is taken, a photo already on its way
     * makes the tap do nothing, and once it is stored [onPhoto] gets its content URI (the app's
     * "<package>.provider" FileProvider, as VideoRecordingResultHandler hands on a video) or
     * [showMessage] the failure. [onVideo] is the screen's video callback, which a photo does not use.
     * A caller with its own file and Uri (the media sheet's camera) hands [newFile] and [toUri].
     */
    @JvmStatic
    @JvmOverloads
    fun capturePhoto(
        onShutter: () -> Unit, requestPermission: () -> Unit, onPhoto: (Any?) -> Unit, onVideo: (Any?) -> Unit,
        showMessage: (String) -> Unit, camera: CameraViewState, granted: Boolean,
        newFile: (() -> File)? = null, toUri: ((File) -> Any?)? = null,
    ) {
        if (!granted) {
            requestPermission()
            return
        }
        val imageCapture = camera.imageCaptureState.value.takeIf { camera.isCameraReady() }
        if (imageCapture == null) {
            showMessage("Camera is still warming up.")
            return
        }
        if (camera.focusing) return
        val context = camera.previewView.context
        val file = newFile?.invoke()
            ?: File(File(context.cacheDir, "camera").apply { mkdirs() }, "camera_photo_${System.currentTimeMillis()}.jpg")
        camera.focusing = true
        onShutter()
        imageCapture.takePicture(
            ImageCapture.OutputFileOptions.Builder(file).build(),
            ContextCompat.getMainExecutor(context),
            object : ImageCapture.OnImageSavedCallback {
                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    camera.focusing = false
                    runCatching { toUri?.invoke(file) ?: FileProvider.getUriForFile(context, context.packageName + ".provider", file) }
                        .onSuccess(onPhoto)
                        .onFailure { showMessage(it.message ?: "Photo could not be opened.") }
                }

                override fun onError(error: ImageCaptureException) {
                    camera.focusing = false
                    file.delete()
                    showMessage(error.message ?: "Photo capture failed.")
                }
            },
        )
    }

    /**
     * The capture button once the camera permission is granted (ChannelActionTask's mode 0): [capturePhoto],
     * [shutter] set as the photo is taken and [message] holding what it tells.
     */
    @JvmStatic
    fun handleCapture(camera: CameraViewState, onPhoto: (Any?) -> Unit, shutter: MutableState<Boolean>, message: MutableState<Any?>) =
        capturePhoto({ shutter.value = true }, {}, onPhoto, {}, { message.value = it }, camera, true)

    /**
     * A reply's quoted post asks for a jump to [postId] (RequestReplyPostRef): it becomes [jumpTarget]; the
     * other states are the screen's, handed on as the reference holds them, and are not touched.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun requestReplyPostJump(
        navigator: SnapshotStateSet<String>, draft: MutableState<String>, replies: MutableState<List<String>>,
        pending: MutableState<Set<String>>, sending: MutableState<ArrayDeque<String?>>, failed: MutableState<Set<String>>,
        jumpTarget: MutableState<String?>, jumpIndex: MutableState<List<Int>>, postId: String,
    ) {
        jumpTarget.value = postId
    }
}
