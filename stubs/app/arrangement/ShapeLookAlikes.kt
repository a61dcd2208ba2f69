// Stand-in: readable look-alikes of foundation's RoundedCornerShape builders in package app.arrangement (see
// c2/ShapeLookAlikes.kt): ArrangementDefaults builds c2.f_2 shapes through c2.g_2; ArrangementToken and
// CornerShape are the shape types Java callers hold them as (every c2.f_2 is both).
package app.arrangement

import c2.f_2
import c2.g_2

/** A rounded-corner shape as Java callers type it. */
interface ArrangementToken : androidx.compose.ui.graphics.Shape

/** A rounded-corner shape as Java callers type it. */
interface CornerShape : androidx.compose.ui.graphics.Shape

object ArrangementDefaults {
    /** CircleShape. */
    @JvmField val circle: f_2 = g_2.a

    /** RoundedCornerShape(size) with every corner at [size] Dp (a dialog's shape). */
    @JvmStatic fun spacing(size: Number): f_2 = g_2.a(size)
}
