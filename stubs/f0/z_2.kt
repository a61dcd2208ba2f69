// Stand-in: CameraX's CameraControl (camera2's Camera2CameraControlImpl in the minified build) under the minified
// name f0.z_2, around the real control: e() = cancelFocusAndMetering, j(on) = enableTorch, f(ratio) = setZoomRatio, whose future fails with
// d0.ZoomFailure when a newer zoom change cancels it; the future is a ge.ChannelResult2, as Java's ZoomRetryTask holds it.
package f0

import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

class z_2(@JvmField val control: CameraControl) {
    fun e(): ListenableFuture<Void> = control.cancelFocusAndMetering()

    fun j(torch: Boolean): ListenableFuture<Void> = control.enableTorch(torch)

    fun f(ratio: Float): ge.ChannelResult2<Void?> {
        val real = control.setZoomRatio(ratio)
        val future: ListenableFuture<Void?> = CallbackToFutureAdapter.getFuture { completer ->
            real.addListener({
                try {
                    completer.set(real.get())
                } catch (e: ExecutionException) {
                    val cause = e.cause ?: e
                    completer.setException(if (cause is CameraControl.OperationCanceledException) d0.ZoomFailure(cause) else cause)
                } catch (e: java.util.concurrent.CancellationException) {
                    completer.setCancelled()
                }
            }, Runnable::run)
            "setZoomRatio($ratio)"
        }
        return object : ge.ChannelResult2<Void?>, ListenableFuture<Void?> by future {}
    }
}
