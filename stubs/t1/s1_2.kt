// Stand-in: foundation-layout's PaddingValuesImpl under the minified name t1.s1_2: padding values given as
// start, top, end and bottom in Dp (numbers, as lowered code passes them).
package t1

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

class s1_2(start: Number, top: Number, end: Number, bottom: Number) : q1_2 {
    private val real: PaddingValues = PaddingValues(Dp(start.toFloat()), Dp(top.toFloat()), Dp(end.toFloat()), Dp(bottom.toFloat()))

    override fun calculateLeftPadding(layoutDirection: LayoutDirection): Dp = real.calculateLeftPadding(layoutDirection)
    override fun calculateTopPadding(): Dp = real.calculateTopPadding()
    override fun calculateRightPadding(layoutDirection: LayoutDirection): Dp = real.calculateRightPadding(layoutDirection)
    override fun calculateBottomPadding(): Dp = real.calculateBottomPadding()
    override fun equals(other: Any?) = other is s1_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
