// Stand-in: material3's progress indicators under the minified holder u2.v4_2, lowered form:
// c = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap) (indeterminate),
// b = CircularProgressIndicator(progress: () -> Float, modifier, color, strokeWidth, trackColor, strokeCap, gapSize),
// e = LinearProgressIndicator(progress: Float, modifier, color, trackColor, strokeCap) (no $default: all given).
// A defaulted parameter takes the real ProgressIndicatorDefaults value. Hands on to material3.
package u2

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.StrokeCap

object v4_2 {
    /**
     * Maps the packed StrokeCap int as Compose numbers it (0 Butt, 1 Round, 2 Square). Any other
     * int also gives Butt here, whereas Compose's StrokeCap value class keeps whatever int it
     * wraps.
     */
    private fun strokeCap(value: Int): StrokeCap = when (value) {
        1 -> StrokeCap.Round
        2 -> StrokeCap.Square
        else -> StrokeCap.Butt
    }

    @JvmStatic
    fun c(modifier: Any?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int, defaults: Int) =
        real(composer) {
            CircularProgressIndicator(
                modifier = modifier(modifier, defaults.dflt(0)),
                color = if (defaults.dflt(1)) ProgressIndicatorDefaults.circularColor else color(color),
                strokeWidth = if (defaults.dflt(2)) ProgressIndicatorDefaults.CircularStrokeWidth else dp(strokeWidth),
                trackColor = if (defaults.dflt(3)) ProgressIndicatorDefaults.circularIndeterminateTrackColor else color(trackColor),
                strokeCap = if (defaults.dflt(4)) ProgressIndicatorDefaults.CircularIndeterminateStrokeCap else strokeCap(strokeCap),
            )
        }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    fun b(
        progress: Any?, modifier: Any?, color: Long, strokeWidth: Number, trackColor: Long, strokeCap: Int, gapSize: Number,
        composer: Composer, changed: Int, defaults: Int,
    ) = real(composer) {
        val read = progress as () -> Any?
        CircularProgressIndicator(
            progress = { (read() as Number).toFloat() },
            modifier = modifier(modifier, defaults.dflt(1)),
            color = if (defaults.dflt(2)) ProgressIndicatorDefaults.circularColor else color(color),
            strokeWidth = if (defaults.dflt(3)) ProgressIndicatorDefaults.CircularStrokeWidth else dp(strokeWidth),
            trackColor = if (defaults.dflt(4)) ProgressIndicatorDefaults.circularDeterminateTrackColor else color(trackColor),
            strokeCap = if (defaults.dflt(5)) ProgressIndicatorDefaults.CircularDeterminateStrokeCap else strokeCap(strokeCap),
            gapSize = if (defaults.dflt(6)) ProgressIndicatorDefaults.CircularIndicatorTrackGapSize else dp(gapSize),
        )
    }

    @JvmStatic
    fun e(progress: Float, modifier: Any?, color: Long, trackColor: Long, strokeCap: Int, composer: Composer, changed: Int) =
        real(composer) {
            LinearProgressIndicator(
                progress = { progress },
                modifier = modifier(modifier),
                color = color(color),
                trackColor = color(trackColor),
                strokeCap = strokeCap(strokeCap),
            )
        }
}
