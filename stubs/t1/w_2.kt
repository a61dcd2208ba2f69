// Stand-in: foundation-layout's BoxWithConstraintsScope under the minified name t1.w_2, as lowered content reads it:
// b is the packed constraints, d()/c() the maximum width/height in Dp, a(modifier, alignment) is align. The
// BoxWithConstraints adapter (t1.d_2.a) hands its content the real scope as a w_2.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package t1

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import l3.ModifierJoin
import l3.r_2

interface w_2 : BoxWithConstraintsScope {
    /** constraints, packed. */
    val b: Long get() = constraints.value

    /** maxWidth, in Dp. */
    fun d(): Float = maxWidth.value

    /** maxHeight, in Dp. */
    fun c(): Float = maxHeight.value

    /** align(alignment). */
    fun a(modifier: Modifier, alignment: Alignment): r_2 = ModifierJoin.wrap(with(this) { modifier.align(alignment) })

    companion object {
        /** The real scope as a w_2. */
        @JvmStatic fun of(real: BoxWithConstraintsScope): w_2 = real as? w_2 ?: Scope(real)
    }

    private class Scope(val real: BoxWithConstraintsScope) : w_2, BoxWithConstraintsScope by real {
        override fun equals(other: Any?) = other is Scope && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
