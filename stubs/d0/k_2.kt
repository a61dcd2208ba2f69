// Stand-in: CameraX's androidx.camera.core.Camera under the minified name d0.k_2, around the real camera:
// a() = control() = cameraControl (as f0.z_2), b() = cameraInfo (n() = hasFlashUnit, h(action) = isFocusMeteringSupported), whose r() is the zoom-state LiveData, whose d() is its
// current value (as d0.o1_2); c = the camera's inner form, where c.f0_3.b is that info and c.e0.d that control (the
// bind task reads zoom through it). It is the camera that d0.CacheEntry names.
package d0

import androidx.camera.core.Camera
import androidx.camera.core.CameraInfo
import androidx.camera.core.ZoomState
import androidx.lifecycle.LiveData

class k_2(override val camera: Camera) : CacheEntry {
    fun a(): f0.z_2 = f0.z_2(camera.cameraControl)
    fun control(): f0.z_2 = a()
    fun b(): Info = Info(camera.cameraInfo)
    @JvmField val c = Inner()

    inner class Inner {
        @JvmField val f0_3 = InfoHolder(b())
        @JvmField val e0 = ControlHolder(a())
    }

    class InfoHolder(@JvmField val b: Info)
    class ControlHolder(@JvmField val d: f0.z_2)

    class Info(@JvmField val info: CameraInfo) {
        fun r(): Zoom = Zoom(info.zoomState)

        /** hasFlashUnit */
        fun n(): Boolean = info.hasFlashUnit()

        /** isFocusMeteringSupported */
        fun h(action: androidx.camera.core.FocusMeteringAction): Boolean = info.isFocusMeteringSupported(action)
    }

    class Zoom(@JvmField val live: LiveData<ZoomState>) {
        fun d(): o1_2? = live.value?.let { o1_2(it) }
    }
}
