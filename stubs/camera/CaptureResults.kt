// Stand-in: CameraX ImageCapture's result types under the readable names the first commit's copy of its capture
// callbacks (app.dispatch2.DispatchRunnable kinds 19-28 and its default) uses: CallManager2 = ImageProxy (closed when
// nothing takes it), NotificationPostTask = ImageCapture.OutputFileResults, StartCallContinuation =
// ImageCaptureException, CaptureCallback = the request's app callback (OnImageCapturedCallback/OnImageSavedCallback:
// a saved file, an error, an image in memory, a postview bitmap), EncoderConfig = a camera stream configuration the
// preview and use-case binders hand on, ChannelViewModel = what takes one, ImageTarget = a capture target handed to a
// app.collections.CallListener.
package camera

import android.graphics.Bitmap
import android.net.Uri

fun interface CallManager2 : AutoCloseable {
    override fun close()
}

class NotificationPostTask(@JvmField val savedUri: Uri?)

open class StartCallContinuation(message: String?, cause: Throwable?) : Exception(message, cause)

interface CaptureCallback {
    fun onCaptureSuccess(results: NotificationPostTask)

    fun onCaptureError(error: StartCallContinuation)

    fun onImageCaptured(image: CallManager2)

    fun onPostviewBitmap(bitmap: Bitmap)
}

class EncoderConfig

fun interface ChannelViewModel {
    fun submit(config: EncoderConfig)
}

class ImageTarget
