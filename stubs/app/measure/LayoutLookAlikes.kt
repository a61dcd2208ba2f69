// Stand-in: foundation-layout's Box measure policy and size modifiers under the readable names package app.measure
// uses (BoxPolicies.policyFor = rememberBoxMeasurePolicy's policy, SizeModifiers.size/height = Modifier.size/height);
// each hands on to the minified stand-ins in t1, which hand on to androidx.compose.foundation.layout. Dp values
// arrive as numbers.
package app.measure

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import l3.r_2
import layout.MeasurePolicyJoin

object BoxPolicies {
    @JvmStatic fun policyFor(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicyJoin = MeasurePolicyJoin(t1.p_2.d(alignment, propagateMinConstraints))
}

object SizeModifiers {
    @JvmStatic fun size(modifier: Modifier, size: Number): r_2 = t1.d2_2.m(modifier, size)
    @JvmStatic fun height(modifier: Modifier, height: Number): r_2 = t1.d2_2.f(modifier, height)
}
