// Stand-in: CameraX's QualitySelector factory under the minified name sh.k_2: g(qualities, fallback) =
// QualitySelector.fromOrderedList.
package sh

import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector

class k_2 {
    companion object {
        @JvmStatic fun g(qualities: List<Quality>, fallback: FallbackStrategy): QualitySelector =
            QualitySelector.fromOrderedList(qualities, fallback)
    }
}
