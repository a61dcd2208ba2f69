// Stand-in: foundation's RoundedCornerShapeKt (CircleShape and the RoundedCornerShape builders) under the
// minified name c2.g_2. Corner sizes arrive as Dp numbers; each builder makes a c2.f_2.
package c2

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.Dp

object g_2 {
    /** CircleShape: every corner at 50 percent. */
    @JvmField val a: f_2 = CornerSize(50).let { f_2(it, it, it, it) }

    /** RoundedCornerShape(size): every corner at [size] Dp. */
    @JvmStatic fun a(size: Number): f_2 = CornerSize(Dp(size.toFloat())).let { f_2(it, it, it, it) }

    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) in Dp. */
    @JvmStatic fun b(topStart: Number, topEnd: Number, bottomEnd: Number, bottomStart: Number): f_2 =
        f_2(corner(topStart), corner(topEnd), corner(bottomEnd), corner(bottomStart))

    /** RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart) with R8's default mask (a default is 0 Dp). */
    @JvmStatic fun c(topStart: Number, topEnd: Number, bottomEnd: Number, bottomStart: Number, mask: Int): f_2 =
        b(
            if (mask and 1 != 0) 0f else topStart, if (mask and 2 != 0) 0f else topEnd,
            if (mask and 4 != 0) 0f else bottomEnd, if (mask and 8 != 0) 0f else bottomStart,
        )

    private fun corner(size: Number) = CornerSize(Dp(size.toFloat()))
}
