// Stand-in: CameraX's CameraControl (camera2's Camera2CameraControlImpl in the minified build) under the minified
// name f0.z_2, around the real control: e() = cancelFocusAndMetering, j(on) = enableTorch(on) = enableTorch, f(ratio) = setZoomRatio, whose future fails with
// d0.ZoomFailure when a newer zoom change cancels it; the future is a ge.ChannelResult2, as Java's ZoomRetryTask holds it.
// c(action) = startFocusAndMetering, its future completing with an app.camera.FocusResult or failing with
// app.camera.CanceledException when a newer focus request cancels it (story FocusResultTask reads it so).
package f0

import androidx.camera.core.CameraControl
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException

class z_2(@JvmField val control: CameraControl) {
    fun e(): ListenableFuture<Void> = control.cancelFocusAndMetering()

    fun j(torch: Boolean): ListenableFuture<Void> = control.enableTorch(torch)
    fun enableTorch(torch: Boolean): ListenableFuture<Void> = j(torch)

    fun f(ratio: Float): ge.ChannelResult2<Void?> =
        mapped(control.setZoomRatio(ratio), "setZoomRatio($ratio)", { it }) { d0.ZoomFailure(it) }

    fun c(action: androidx.camera.core.FocusMeteringAction): ge.ChannelResult2<app.camera.FocusResult?> =
        mapped(control.startFocusAndMetering(action), "startFocusAndMetering", { app.camera.FocusResult(it) }) {
            app.camera.CanceledException(it)
        }

    private fun <T, R> mapped(real: ListenableFuture<T>, tag: String, value: (T) -> R, cancelled: (Throwable) -> Throwable): ge.ChannelResult2<R?> {
        val future: ListenableFuture<R?> = CallbackToFutureAdapter.getFuture { completer ->
            real.addListener({
                try {
                    completer.set(value(real.get()))
                } catch (e: ExecutionException) {
                    val cause = e.cause ?: e
                    completer.setException(if (cause is CameraControl.OperationCanceledException) cancelled(cause) else cause)
                } catch (e: java.util.concurrent.CancellationException) {
                    completer.setCancelled()
                }
            }, Runnable::run)
            tag
        }
        return object : ge.ChannelResult2<R?>, ListenableFuture<R?> by future {}
    }
}
