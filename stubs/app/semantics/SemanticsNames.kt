// Stand-in: Compose UI semantics under the readable names package app.semantics uses: SemanticsScope = the
// SemanticsPropertyReceiver (t4.SemanticsReceiverJoin is one), SemanticsModifiers (semantics,
// clearAndSetSemantics), SemanticsHelper (contentDescription, disabled, progressBarRangeInfo, setProgress,
// setHeadingLevel = role by its index, as semantics.SemanticsHelper.putKind),
// SemanticsKeys.stateDescription, SemanticsActionKeys.customActions and RangeInfo (ProgressBarRangeInfo).
// They hand on to t4 and androidx.compose.ui.semantics.
@file:Suppress("UNCHECKED_CAST")

package app.semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.setProgress

interface SemanticsScope : SemanticsPropertyReceiver

object SemanticsModifiers {
    @JvmStatic fun semantics(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): l3.r_2 =
        t4.s_2.b(modifier, mergeDescendants, properties)

    @JvmStatic fun clearAndSetSemantics(modifier: Modifier, properties: Function1<*, *>): l3.r_2 =
        t4.SemanticsJoins.clearAndSetSemantics(modifier, properties)
}

object SemanticsHelper {
    @JvmStatic fun setContentDescription(scope: SemanticsPropertyReceiver, value: String) { scope.contentDescription = value }
    @JvmStatic fun disable(scope: SemanticsPropertyReceiver) = scope.disabled()
    @JvmStatic fun setRangeInfo(scope: SemanticsPropertyReceiver, info: ProgressBarRangeInfo) { scope.progressBarRangeInfo = info }
    @JvmStatic fun setProgressAction(scope: SemanticsPropertyReceiver, action: Function1<*, *>) =
        scope.setProgress { (action as Function1<Float, Boolean>).invoke(it) }
    @JvmStatic fun setHeadingLevel(scope: SemanticsPropertyReceiver, role: Int) = semantics.SemanticsHelper.putKind(scope, role)
}

object SemanticsKeys {
    @JvmField val stateDescription = SemanticsProperties.StateDescription
}

object SemanticsActionKeys {
    @JvmField val customActions = SemanticsActions.CustomActions
}

fun RangeInfo(value: Float, valueRange: ClosedFloatingPointRange<Float>, steps: Int = 0): ProgressBarRangeInfo =
    ProgressBarRangeInfo(value, valueRange, steps)
