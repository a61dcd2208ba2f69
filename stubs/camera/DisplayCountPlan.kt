// Stand-in: CameraX camera2's CameraCharacteristicsCompat under the readable name camera.DisplayCountPlan (Kotlin
// callers only). impl is its characteristics implementation (the compat's private mCameraCharacteristicsImpl), read
// through camerainternal.CharacteristicsImpl.
package camera

import camerainternal.CharacteristicsImpl

typealias DisplayCountPlan = androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat

val DisplayCountPlan.impl: CharacteristicsImpl get() = CharacteristicsImpl(this)
