// Stand-in: CameraX's DualSurfaceProcessor (its fields are private to camera-core) under the name
// app.texture.TextureController, as app.dispatch4.DispatchRunnable kinds 25 and 26 read it: surfaces = its
// DualOpenGlRenderer, cameraId = its GL executor, the primary (front) and secondary (back) input textures, the output
// surfaces. TextureCallback = an input surface's result listener (texture and surface released, one input less).
package app.texture

import android.graphics.SurfaceTexture
import android.os.Handler
import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.processing.concurrent.DualOpenGlRenderer
import java.util.concurrent.Executor

abstract class TextureController(
    @JvmField val surfaces: DualOpenGlRenderer,
    @JvmField val cameraId: Executor,
    @JvmField val frameHandler: Handler,
) : SurfaceTexture.OnFrameAvailableListener {
    @JvmField var count: Int = 0
    @JvmField var frontTexture: SurfaceTexture? = null
    @JvmField var backTexture: SurfaceTexture? = null
    @JvmField val surfaceMap: MutableMap<SurfaceOutput, Surface> = LinkedHashMap()
}

class TextureCallback(
    @JvmField val processor: TextureController,
    @JvmField val surfaceTexture: SurfaceTexture,
    @JvmField val surface: Surface,
) : androidx.core.util.Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        surfaceTexture.setOnFrameAvailableListener(null)
        surfaceTexture.release()
        surface.release()
        processor.count--
    }
}
