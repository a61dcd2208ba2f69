// Stand-in: CameraX's ProcessingRequest under the minified name e0.n_2 (not public), as the capture node's
// image-available step (app.dispatch.TaggedCallback's f) reads it: a the request id, g its take-picture callback
// (a_3 the TakePictureRequest: a the retries left, b the app executor, onError; g completed; a() mark completed; e.c
// the capture error sink; b.d the retry control's retryRequest).
package e0

import androidx.camera.core.ImageCaptureException
import java.util.concurrent.Executor

abstract class n_2 {
    abstract val a: Int
    abstract val g: Callback

    abstract class Callback {
        abstract val a_3: Request
        abstract val g: Boolean
        abstract val e: ErrorSink
        abstract val b: RetryControl

        abstract fun a()
    }

    abstract class Request {
        @JvmField var a: Int = 0
        abstract val b: Executor

        abstract fun onError(exception: ImageCaptureException)
    }

    abstract class ErrorSink {
        abstract fun c(exception: ImageCaptureException)
    }

    abstract class RetryControl {
        abstract fun d(request: Request)
    }
}
