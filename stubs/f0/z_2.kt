// Stand-in: CameraX's CameraControl (camera2's Camera2CameraControlImpl in the minified build) under the minified
// name f0.z_2, around the real control: j(on) = enableTorch, f(ratio) = setZoomRatio.
package f0

import androidx.camera.core.CameraControl
import com.google.common.util.concurrent.ListenableFuture

class z_2(@JvmField val control: CameraControl) {
    fun j(torch: Boolean): ListenableFuture<Void> = control.enableTorch(torch)
    fun f(ratio: Float): ListenableFuture<Void> = control.setZoomRatio(ratio)
}
