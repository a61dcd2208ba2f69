// Stand-in: the target size of CameraX's ExtraSupportedQualityQuirk profile (480p) under the name sizes.Defaults.
package sizes

import androidx.camera.core.internal.utils.SizeUtil

object Defaults {
    @JvmField val targetSize: android.util.Size = SizeUtil.RESOLUTION_480P
}
