// Stand-in: CameraX's LensFacingCameraFilter (a camera filter keeping one lens facing) under the minified name
// f0.f1_2 (Kotlin callers only).
package f0

import androidx.camera.core.impl.LensFacingCameraFilter

typealias f1_2 = LensFacingCameraFilter
