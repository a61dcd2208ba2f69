// Stand-in: Compose ui-geometry's Offset.round() on packed values under the readable holder app.geometry.Offsets:
// the packed Offset rounded to a packed IntOffset (x high, y low).
package app.geometry

import androidx.compose.ui.geometry.Offset
import kotlin.math.roundToInt

object Offsets {
    @JvmStatic fun round(offset: Long): Long {
        val o = Offset(offset)
        return (o.x.roundToInt().toLong() shl 32) or (o.y.roundToInt().toLong() and 0xffffffffL)
    }
}
