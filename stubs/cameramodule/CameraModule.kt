// Stand-in: CameraX's camera module under the readable name cameramodule.CameraModule: its current binding, whose
// value is the capture pipeline (null while the pipeline is not ready), as app.dispatch3.TaskDispatcher reads it.
package cameramodule

abstract class CameraModule {
    abstract val binding: Binding?

    class Binding(@JvmField val value: Any?)
}
