// Stand-in: the CallbackToFutureAdapter resolver under the minified name t0.d_2 that starts CameraX for the app-wide
// camera provider (kind 0): it hands on to the real ProcessCameraProvider.getInstance and completes with the real
// provider once CameraX is up (or with its failure).
package t0

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.MoreExecutors

class d_2(
    @Suppress("unused") private val kind: Int,
    @Suppress("unused") private val shared: e_2.Shared,
    private val cameraX: d0.t_2,
) : CallbackToFutureAdapter.Resolver<Any?> {
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
        val future = ProcessCameraProvider.getInstance(cameraX.context)
        future.addListener({
            try {
                completer.set(future.get())
            } catch (e: java.util.concurrent.ExecutionException) {
                completer.setException(e.cause ?: e)
            } catch (e: Throwable) {
                completer.setException(e)
            }
        }, MoreExecutors.directExecutor())
        return "CameraX-initialize"
    }
}
