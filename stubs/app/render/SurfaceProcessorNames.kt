// Stand-in: CameraX DefaultSurfaceProcessor's pieces under the names app.dispatch4.DispatchRunnable kinds 17 and 19
// use (the processor itself is pipeline.CameraPipeline): FrameListener = a pending snapshot that waits for the next
// frame, FrameCallback = the input surface's result listener (the request gave its surface back: the texture and
// surface are released and the processor counts one input surface less).
package app.render

import android.graphics.SurfaceTexture
import android.view.Surface
import androidx.camera.core.SurfaceRequest
import pipeline.CameraPipeline

interface FrameListener

class FrameCallback(
    @JvmField val processor: CameraPipeline,
    @JvmField val request: SurfaceRequest,
    @JvmField val surfaceTexture: SurfaceTexture,
    @JvmField val surface: Surface,
) : androidx.core.util.Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        request.clearTransformationInfoListener()
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        processor.count--
    }
}
