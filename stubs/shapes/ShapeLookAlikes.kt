// Stand-in: readable look-alikes of foundation's RoundedCornerShape builders in package shapes (see
// c2/ShapeLookAlikes.kt): ArrangementDefaults builds c2.f_2 shapes through c2.g_2; ArrangementToken and
// Shape are the shape types Java callers hold them as (every c2.f_2 is both); Shape is the lowered code's shape
// s3.u0_2, which Java hands on where a lowered composable takes one.
package shapes

import c2.f_2
import c2.g_2

/** A rounded-corner shape as Java callers type it. */
interface ArrangementToken : androidx.compose.ui.graphics.Shape

/** A rounded-corner shape as Java callers type it. */
interface Shape : s3.u0_2

object ArrangementDefaults {
    /** CircleShape. */
    @JvmField val shape: f_2 = g_2.a

    /** CircleShape. */
    @JvmField val Default: f_2 = g_2.a

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun roundedShape(size: Number): f_2 = g_2.a(size)
}

/** RoundedCornerShape(size) with every corner at [size] Dp, under the readable holder shapes.RoundedShapes. */
object RoundedShapes {
    @JvmStatic fun roundedCornerShape(size: Number): f_2 = g_2.a(size)
}

/** Shapes under the name package shapes uses: CircleShape. */
object Shapes {
    @JvmField val circle: androidx.compose.ui.graphics.Shape = androidx.compose.foundation.shape.CircleShape

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)
}
