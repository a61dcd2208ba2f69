// Stand-in: foundation-layout's ColumnMeasurePolicy under the minified name t1.y_2; hands every measure and
// intrinsic call on to the real policy from columnMeasurePolicy(..); b = its horizontal alignment.
package t1

import androidx.compose.ui.layout.MeasurePolicy

class y_2(@JvmField val real: MeasurePolicy, @JvmField val b: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.Start) :
    MeasurePolicy by real {
    override fun equals(other: Any?): Boolean = other is y_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
}
