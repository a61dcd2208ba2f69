// Stand-in: CameraX's surface processor / capture pipeline under the readable name pipeline.CameraPipeline: its GL
// renderer (camera-core's OpenGlRenderer), as app.dispatch3.TaskDispatcher's transformation-info listener reads it.
package pipeline

abstract class CameraPipeline {
    abstract val renderer: androidx.camera.core.processing.OpenGlRenderer
}
