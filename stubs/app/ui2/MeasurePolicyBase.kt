// Stand-in: the real Compose MeasurePolicy in the form Java can implement and call. MeasurePolicy.measure and
// Measurable.measure take the value class Constraints, so their JVM names are mangled: a Java policy extends
// MeasurePolicyBase and overrides measure(scope, measurables, constraints) with the packed Constraints; the real
// measure hands on to it. measure(measurable, constraints) measures a child, layout(scope, w, h, block) is
// MeasureScope.layout without alignment lines.
package app.ui2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

abstract class MeasurePolicyBase : MeasurePolicy {
    abstract fun measure(measureScope: MeasureScope, measurables: List<Measurable>, constraints: Long): MeasureResult

    final override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        this@MeasurePolicyBase.measure(this, measurables, i5.a_2.packed(constraints))

    companion object {
        @JvmStatic fun measure(measurable: Measurable, constraints: Long): Placeable = measurable.measure(Constraints(constraints))

        @JvmStatic fun layout(scope: MeasureScope, width: Int, height: Int, placementBlock: (Placeable.PlacementScope) -> Unit): MeasureResult =
            scope.layout(width, height, placementBlock = placementBlock)
    }
}
