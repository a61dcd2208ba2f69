// Stand-in: readable look-alikes of foundation's RoundedCornerShape builders in package c2: ArrangementDefaults
// and CornerShapes build c2.f_2 shapes (through c2.g_2); ArrangementToken and RoundedShape are the shape types Java
// callers hold them as (every c2.f_2 is both).
package c2

/** A rounded-corner shape as Java callers type it. */
interface ArrangementToken : androidx.compose.ui.graphics.Shape

/** A rounded-corner shape as Java callers type it. */
interface RoundedShape : androidx.compose.ui.graphics.Shape

object ArrangementDefaults {
    /** CircleShape, the shape of the small round icon surfaces. */
    @JvmField val standard: f_2 = g_2.a

    /** CircleShape. */
    @JvmField val DEFAULT_SHAPE: f_2 = g_2.a

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun create(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)
}

object CornerShapes {
    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)
}
