// Stand-in: the still-capture resolver the camera pipeline hands to CallbackToFutureAdapter (app.dispatch3.
// TaskDispatcher's apply), with the capture's pipeline, JPEG quality and rotation. The pipeline's capture is not served
// (camera-pipe), so the future fails with that reason.
package provider

import androidx.concurrent.futures.CallbackToFutureAdapter

class CaptureResolver(
    @JvmField val pipeline: pipeline.CameraPipeline,
    @JvmField val quality: Int,
    @JvmField val rotation: Int,
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        completer.setException(UnsupportedOperationException("camera pipeline capture is not served"))
        return "takePicture"
    }
}
