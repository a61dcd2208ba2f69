// Stand-in: foundation-layout's ColumnMeasurePolicy under the minified name t1.y_2; hands every measure and
// intrinsic call on to the real policy from columnMeasurePolicy(..).
package t1

import androidx.compose.ui.layout.MeasurePolicy

class y_2(@JvmField val real: MeasurePolicy) : MeasurePolicy by real {
    override fun equals(other: Any?): Boolean = other is y_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
}
