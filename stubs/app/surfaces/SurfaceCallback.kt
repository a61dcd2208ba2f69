// Stand-in: the output surface's close-request listener of CameraX's surface processors under the name
// app.surfaces.SurfaceCallback (app.dispatch4.DispatchRunnable kinds 18 and 26): the output is closed and its surface
// unregistered from the renderer. Kind 1: a pipeline.CameraPipeline (DefaultSurfaceProcessor); kind 2: an
// app.texture.TextureController (DualSurfaceProcessor).
package app.surfaces

import android.view.Surface
import androidx.camera.core.SurfaceOutput
import androidx.camera.core.processing.OpenGlRenderer
import app.texture.TextureController
import pipeline.CameraPipeline

class SurfaceCallback(@JvmField val kind: Int, @JvmField val processor: Any, @JvmField val output: SurfaceOutput) :
    androidx.core.util.Consumer<SurfaceOutput.Event> {
    override fun accept(value: SurfaceOutput.Event) {
        output.close()
        val surfaces: MutableMap<SurfaceOutput, Surface>
        val renderer: OpenGlRenderer
        if (kind == 1) {
            surfaces = (processor as CameraPipeline).surfaceMap
            renderer = processor.renderer
        } else {
            surfaces = (processor as TextureController).surfaceMap
            renderer = processor.surfaces
        }
        surfaces.remove(output)?.let { renderer.unregisterOutputSurface(it) }
    }
}
