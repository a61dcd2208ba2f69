// Stand-in: readable look-alikes of foundation's RoundedCornerShape builders in package shape (see
// c2/ShapeLookAlikes.kt): ArrangementDefaults builds c2.f_2 shapes through c2.g_2; ArrangementToken and
// RoundedShape are the shape types Java callers hold them as (every c2.f_2 is both).
package shape

import androidx.compose.foundation.shape.CornerSize
import c2.f_2
import c2.g_2

/** A rounded-corner shape as Java callers type it. */
interface ArrangementToken : androidx.compose.ui.graphics.Shape

/** A rounded-corner shape as Java callers type it. */
interface RoundedShape : androidx.compose.ui.graphics.Shape

object ArrangementDefaults {
    /** CircleShape. */
    @JvmField val token: f_2 = g_2.a

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun roundedCorner(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(percent): every corner at [percent] percent of the shorter side. */
    @JvmStatic fun roundedCornerPercent(percent: Int): f_2 = CornerSize(percent).let { f_2(it, it, it, it) }
}

/** Shapes: RoundedCornerShape(size) with every corner at [size] Dp; CircleShape. */
object Shapes {
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)
    /** CircleShape. */
    @JvmField val circle: androidx.compose.ui.graphics.Shape = androidx.compose.foundation.shape.CircleShape
}
