// Stand-in: CameraX's ProcessCameraProvider under the minified name t0.e_2, around the real provider:
// c(owner, selector, useCases..) = bindToLifecycle (the bound camera as d0.k_2), f(useCases..) = unbind(useCases..) = unbind. Use cases
// come as the stand-ins d0.x0_2 (Preview) and u0.i0_2 (VideoCapture) or as real ones (ImageCapture). Its static h is the
// app-wide instance's lock (a_3) and CameraX start future (b), which ProcessCameraProvider.getInstance keeps.
package t0

import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class e_2(@JvmField val provider: ProcessCameraProvider) {
    fun c(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: Any?): d0.k_2 =
        d0.k_2(provider.bindToLifecycle(owner, selector, *real(useCases)))

    fun f(vararg useCases: Any?) = provider.unbind(*real(useCases))
    fun unbind(vararg useCases: Any?) = f(*useCases)

    private fun real(useCases: Array<out Any?>): Array<UseCase> = useCases.mapNotNull {
        when (it) {
            is d0.x0_2 -> it.preview
            is u0.i0_2 -> it.capture
            else -> it as UseCase?
        }
    }.toTypedArray()

    /** The app-wide instance's start state: the lock and the future of the one CameraX start. */
    class Shared {
        @JvmField val a_3 = Any()
        @JvmField var b: ListenableFuture<*>? = null
    }

    companion object {
        @JvmField val h = Shared()
    }
}
