// Stand-in: CameraX ImageCapture's capture pipeline internals (restricted) under the readable names that the first
// commit's copy of its callbacks (app.dispatch2.DispatchRunnable kinds 21-25) reads: ImageCaptureListener = the
// pipeline's TakePictureCallback (its request), CaptureRequest = RequestWithCallback (aborted = mIsAborted,
// captureSignal = the capture-complete future, markCaptured = markComplete, dispatcher = its TakePictureRequest),
// ResultDispatcher = TakePictureRequest (app executor and callback), ResultTask = its posted result (kind 0 an image
// in memory, 1 a postview bitmap), RequestTracker = TakePictureManager's in-flight requests.
package imaging

import android.graphics.Bitmap
import camera.CallManager2
import camera.CaptureCallback
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor

class CaptureSignal(@JvmField val future: ListenableFuture<*>)

class CaptureRequest(@JvmField val captureSignal: CaptureSignal, @JvmField val dispatcher: ResultDispatcher) {
    @JvmField var aborted = false
    @JvmField var captured = false

    fun markCaptured() {
        check(!captured) { "The callback can only complete once." }
        captured = true
    }
}

class ImageCaptureListener(@JvmField val request: CaptureRequest)

class ResultDispatcher(@JvmField val executor: Executor, @JvmField val callback: CaptureCallback?)

class ResultTask(private val dispatcher: ResultDispatcher, private val value: Any, private val kind: Int) : Runnable {
    override fun run() {
        val callback = checkNotNull(dispatcher.callback)
        if (kind == 0) callback.onImageCaptured(value as CallManager2) else callback.onPostviewBitmap(value as Bitmap)
    }
}

class RequestTracker {
    @JvmField val activeRequests = HashSet<CaptureRequest>()
}
