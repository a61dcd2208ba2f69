// Stand-in: readable look-alikes of foundation's RoundedCornerShape builders in package app.shape (see
// c2/ShapeLookAlikes.kt): ArrangementDefaults builds c2.f_2 shapes through c2.g_2; ArrangementToken and
// CornerShape are the shape types Java callers hold them as (every c2.f_2 is both).
package app.shape

import c2.f_2
import c2.g_2

/** A rounded-corner shape as Java callers type it. */
interface ArrangementToken : androidx.compose.ui.graphics.Shape

/** A rounded-corner shape as Java callers type it. */
interface CornerShape : androidx.compose.ui.graphics.Shape

object ArrangementDefaults {
    /** CircleShape. */
    @JvmField val circle: f_2 = g_2.a

    /** CircleShape under the name a screen's comment gives it. */
    @JvmField val Shape: f_2 = g_2.a

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun roundedCorner(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun roundedShape(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun create(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) in Dp. */
    @JvmStatic fun cornerShape(topStart: Number, topEnd: Number, bottomEnd: Number, bottomStart: Number): f_2 =
        g_2.b(topStart, topEnd, bottomEnd, bottomStart)
}

object Shapes {
    /** CircleShape. */
    @JvmField val Circle: f_2 = g_2.a
}
