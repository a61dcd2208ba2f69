// Stand-in: CameraX's video Quality constants under the minified name u0.g_2: d = Quality.SD, e = Quality.HD,
// f = Quality.FHD.
package u0

import androidx.camera.video.Quality

object g_2 {
    @JvmField val d: Quality = Quality.SD
    @JvmField val e: Quality = Quality.HD
    @JvmField val f: Quality = Quality.FHD
}
