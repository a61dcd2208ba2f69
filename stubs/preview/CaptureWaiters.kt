// Stand-in: CameraX's capture-result wait and TextureView surface pieces under the readable package preview
// (app.dispatch3.TaskDispatcher kinds 12 and else): CaptureCallbackFactory (the owner of the waiters list),
// CaptureResultWaiter (a listener added to the session's capture callbacks that holds the completer it resolves),
// TextureSurfaceProvider (camera-view's TextureViewImplementation: its current SurfaceRequest) and CompleterCallback
// (the provideSurface result consumer: completer::set).
package preview

import androidx.camera.core.SurfaceRequest
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer

abstract class CaptureCallbackFactory

class CaptureResultWaiter(
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
    @JvmField val callbacks: cameraimpl.CaptureCallbacks,
)

abstract class TextureSurfaceProvider {
    abstract val surfaceRequest: SurfaceRequest
}

class CompleterCallback(
    @JvmField val completer: CallbackToFutureAdapter.Completer<Any?>,
    @JvmField val kind: Int,
) : Consumer<SurfaceRequest.Result> {
    override fun accept(value: SurfaceRequest.Result) {
        completer.set(value)
    }
}
