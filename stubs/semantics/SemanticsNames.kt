// Stand-in: Compose UI semantics under the readable names package semantics uses: SemanticsScope = the
// SemanticsPropertyReceiver (t4.SemanticsReceiverJoin is one), SemanticsModifiers (semantics,
// clearAndSetSemantics), SemanticsHelper (contentDescription, disabled, progressBarRangeInfo, setProgress;
// putText = contentDescription, putKind = role by its index), SemanticsKeys (stateDescription; the keys
// that lowered semantics blocks set by name: primaryText = PaneTitle and level = TraversalIndex, as a
// sheet's block sets both, secondaryText = StateDescription), SemanticsActionKeys.customActions and
// RangeInfo (ProgressBarRangeInfo).
// They hand on to t4 and androidx.compose.ui.semantics.
@file:Suppress("UNCHECKED_CAST")

package semantics

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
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
    @JvmStatic fun putText(scope: SemanticsPropertyReceiver, text: String) { scope.contentDescription = text }
    /** role = the Role at [role] in declaration order (0 Button ... 5 Image ... 8 Carousel). */
    @JvmStatic fun putKind(scope: SemanticsPropertyReceiver, role: Int) {
        scope.role = listOf(Role.Button, Role.Checkbox, Role.Switch, Role.RadioButton, Role.Tab, Role.Image,
            Role.DropdownList, Role.ValuePicker, Role.Carousel)[role]
    }
}

object SemanticsKeys {
    @JvmField val stateDescription = SemanticsProperties.StateDescription
    @JvmField val primaryText = SemanticsProperties.PaneTitle
    @JvmField val level = SemanticsProperties.TraversalIndex
    @JvmField val secondaryText = SemanticsProperties.StateDescription
}

object SemanticsActionKeys {
    @JvmField val customActions = SemanticsActions.CustomActions
}

fun RangeInfo(value: Float, valueRange: ClosedFloatingPointRange<Float>, steps: Int = 0): ProgressBarRangeInfo =
    ProgressBarRangeInfo(value, valueRange, steps)

/** Role from its int value under the readable name SemanticRole (t4.k_2: Button 0 ... Image 5 ... Carousel 8). */
fun SemanticRole(value: Int): Role = t4.k_2(value)
