// Stand-in: CameraX camera2 internals under the readable package cameraimpl (app.dispatch3.TaskDispatcher's still
// capture and capture-result wait; not public in camera-camera2): CaptureTask (the capture's owner, a
// capture.CaptureController), CaptureCallbacks (the session's capture-result callbacks: addCallback(executor,
// listener)), ValueObserver (an observer handed a value; ObservedValue is any value), CaptureConfig = camera-core's.
package cameraimpl

import java.util.concurrent.Executor

typealias CaptureConfig = androidx.camera.core.impl.CaptureConfig

typealias ObservedValue = Any?

abstract class CaptureTask {
    abstract val owner: Any?
}

abstract class CaptureCallbacks {
    abstract fun addCallback(executor: Executor, listener: Any)
}

interface ValueObserver {
    fun onValue(value: ObservedValue)
}
