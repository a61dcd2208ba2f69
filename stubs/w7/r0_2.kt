// Stand-in: CameraX camera2's CamcorderProfileHelper (its source of CamcorderProfiles) under the minified name
// w7.r0_2: g = hasProfile(cameraId, quality), c = get(cameraId, quality).
package w7

import android.media.CamcorderProfile

interface r0_2 {
    fun g(cameraId: Int, quality: Int): Boolean
    fun c(cameraId: Int, quality: Int): CamcorderProfile?
}
