// Stand-in: readable look-alikes of foundation's RoundedCornerShape builders in package app.shapes (see
// c2/ShapeLookAlikes.kt): ArrangementDefaults builds c2.f_2 shapes through c2.g_2.
package app.shapes

import c2.f_2
import c2.g_2

object ArrangementDefaults {
    /** CircleShape. */
    @JvmField val circle: f_2 = g_2.a

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun rounded(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun cornerShape(size: Number): f_2 = g_2.a(size)

    /** RoundedCornerShape(size) with every corner at [size] Dp. */
    @JvmStatic fun cornerShapeOf(size: Number): f_2 = g_2.a(size)
}
