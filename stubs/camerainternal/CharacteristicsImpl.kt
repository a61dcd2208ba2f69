// Stand-in: CameraX camera2's CameraCharacteristicsCompat implementation (CameraCharacteristicsCompatImpl, package-
// private in camera2) under the readable name camerainternal.CharacteristicsImpl: get(key) reads the key through the
// compat it belongs to.
package camerainternal

import android.hardware.camera2.CameraCharacteristics
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat

class CharacteristicsImpl(private val compat: CameraCharacteristicsCompat) {
    fun <T> get(key: CameraCharacteristics.Key<T>): T? = compat.get(key)
}
