// Stand-in: CameraX's surface processor / capture pipeline under the readable name pipeline.CameraPipeline: its GL
// renderer (camera-core's OpenGlRenderer), as app.dispatch3.TaskDispatcher's transformation-info listener reads it;
// the rest of DefaultSurfaceProcessor's fields (private to camera-core) as app.dispatch4.DispatchRunnable kinds 17-19
// read them: the input surface count, the GL executor (cameraId), the output surfaces, the pending snapshots and the
// GL handler frames arrive on.
package pipeline

import android.os.Handler
import android.view.Surface
import androidx.camera.core.SurfaceOutput
import java.util.concurrent.Executor

abstract class CameraPipeline(
    @JvmField val renderer: androidx.camera.core.processing.OpenGlRenderer,
    @JvmField val cameraId: Executor,
    @JvmField val frameHandler: Handler,
) : android.graphics.SurfaceTexture.OnFrameAvailableListener {
    @JvmField var count: Int = 0
    @JvmField val surfaceMap: MutableMap<SurfaceOutput, Surface> = LinkedHashMap()
    @JvmField val frameListeners: MutableList<app.render.FrameListener> = ArrayList()
}
