// Stand-in: CameraX's still-capture controller under the readable name capture.CaptureController: the camera module
// it captures on (app.dispatch3.TaskDispatcher's still capture reads only that).
package capture

abstract class CaptureController {
    abstract val module: Any?
}
