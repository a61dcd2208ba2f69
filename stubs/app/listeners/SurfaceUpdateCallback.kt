// Stand-in: camera-video's VideoEncoderSession surface-update lambda (its INITIALIZING step) under the invented
// name app.listeners.SurfaceUpdateCallback, on the app's encoder holder: a request already serviced completes with
// nothing; else the surface becomes the active one, is provided to the request on the sequential executor, and the
// completer gets the encoder. The trailing kind is the R8 pool's.
package app.listeners

import android.view.Surface
import androidx.camera.core.SurfaceRequest
import androidx.camera.video.internal.encoder.Encoder
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.internal.VideoEncoderFactory
import java.util.concurrent.Executor

@Suppress("UNUSED_PARAMETER")
class SurfaceUpdateCallback(
    private val session: VideoEncoderFactory,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
    private val request: SurfaceRequest,
    kind: Int,
) : Encoder.SurfaceInput.OnSurfaceUpdateListener {
    override fun onSurfaceUpdate(surface: Surface) {
        if (request.isServiced) {
            completer.set(null)
            return
        }
        session.activeSurface = surface
        request.provideSurface(surface, session.sequentialExecutor as Executor) { }
        completer.set(session.videoEncoder)
    }
}
