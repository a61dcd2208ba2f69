// Stand-in: foundation-layout's RowMeasurePolicy under the minified name t1.z1_2; hands every measure and
// intrinsic call on to the real policy from rowMeasurePolicy(..).
package t1

import androidx.compose.ui.layout.MeasurePolicy

class z1_2(@JvmField val real: MeasurePolicy) : MeasurePolicy by real {
    override fun equals(other: Any?): Boolean = other is z1_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
}
