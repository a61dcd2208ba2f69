// Stand-in: R8's shared name support.Holder (camera-camera2) under the two shapes app.story.DispatchingCallback builds:
// Holder(device, handler) is CameraDeviceCompat.toCameraDeviceCompat(device, handler) (target), and Holder(session, 10)
// is the open future's callback: a failed open closes the session and leaves the repository's creating set.
package support

import android.hardware.camera2.CameraDevice
import android.os.Handler
import androidx.camera.camera2.internal.compat.CameraDeviceCompat
import androidx.camera.core.impl.utils.futures.FutureCallback

class Holder(@JvmField val first: Any?, @JvmField val second: Any?) : FutureCallback<Any?> {
    val target: CameraDeviceCompat by lazy { CameraDeviceCompat.toCameraDeviceCompat(first as CameraDevice, second as Handler) }

    override fun onSuccess(result: Any?) {}

    override fun onFailure(t: Throwable) {
        val session = first as camera.CaptureSession
        session.finishClose()
        session.registry.onConfigureFail(session)
    }
}
