// Stand-in: CameraX's FallbackStrategy factories under the minified name u0.c_2: c_2(quality, rule) is the strategy
// for the rule (1 higher-or-lower, 2 higher, 3 lower-or-higher, 4 lower than [quality]).
package u0

import androidx.camera.video.FallbackStrategy
import androidx.camera.video.Quality

@Suppress("FunctionName")
fun c_2(quality: Quality, rule: Int): FallbackStrategy = when (rule) {
    1 -> FallbackStrategy.higherQualityOrLowerThan(quality)
    2 -> FallbackStrategy.higherQualityThan(quality)
    3 -> FallbackStrategy.lowerQualityOrHigherThan(quality)
    4 -> FallbackStrategy.lowerQualityThan(quality)
    else -> throw IllegalArgumentException("fallback rule $rule")
}
