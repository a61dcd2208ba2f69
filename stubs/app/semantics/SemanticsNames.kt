// Stand-in: Compose UI semantics under the readable names package app.semantics uses: SemanticsScope = the
// SemanticsPropertyReceiver (t4.SemanticsReceiverJoin is one), SemanticsModifiers (semantics,
// clearAndSetSemantics), SemanticsHelper (contentDescription, disabled, progressBarRangeInfo, setProgress,
// setHeadingLevel = role by its index, as semantics.SemanticsHelper.putKind),
// SemanticsKeys.stateDescription, SemanticsActionKeys.customActions and RangeInfo (ProgressBarRangeInfo); for the
// toggleable copy in ui/: SemanticsKey, SemanticsProperties, SemanticsOwner (a boxed Role), setToggleState, setAutofill.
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
import androidx.compose.ui.autofill.ContentDataType
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.contentDataType
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState

interface SemanticsScope : SemanticsPropertyReceiver {
    /** Sets a readable [key] (SemanticsProperties below) to [value], as SemanticsPropertyReceiver.set does a real key. */
    fun set(key: SemanticsKey, value: Any?) = key.putIn(this, value)
}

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
    /** The delegated semantics properties' KProperty table that lowered property setters read (entries not used). */
    @JvmField val properties: Array<kotlin.reflect.KProperty<*>?> = arrayOfNulls(32)
    @JvmStatic fun setToggleState(scope: SemanticsPropertyReceiver, state: v4.ToggleState) { scope.toggleableState = state.real }
    /** The action that takes a filled toggle value (a newer ui's onFillData), kept under [FillKeys.onFillData]. */
    @JvmStatic fun setAutofill(scope: SemanticsPropertyReceiver, action: Function1<*, *>) { scope[FillKeys.onFillData] = action }
}

object SemanticsKeys {
    @JvmField val stateDescription = SemanticsProperties.StateDescription
}

object SemanticsActionKeys {
    @JvmField val customActions = SemanticsActions.CustomActions
}

fun RangeInfo(value: Float, valueRange: ClosedFloatingPointRange<Float>, steps: Int = 0): ProgressBarRangeInfo =
    ProgressBarRangeInfo(value, valueRange, steps)

/**
 * The semantics of the first commit's toggleable copy (ui.ToggleNode, TriStateNode, CheckedNode): a key that
 * Java sets through [SemanticsScope.set], each putting the value it is given in the served form.
 */
class SemanticsKey(private val put: (SemanticsPropertyReceiver, Any?) -> Unit) {
    fun putIn(receiver: SemanticsPropertyReceiver, value: Any?) = put(receiver, value)
}

/** A node's role under the readable name the toggleable copy passes (the boxed Role). */
class SemanticsOwner(@JvmField val role: Any) {
    val real: Role get() = role as Role
}

/** The fillable data a toggle reports, and the action that takes a filled value (a newer ui's keys, kept under these). */
object FillKeys {
    @JvmField val fillableData = SemanticsPropertyKey<Any?>("FillableData")
    @JvmField val onFillData = SemanticsPropertyKey<Function1<*, *>>("OnFillData")
}

object SemanticsProperties {
    /** The role (a boxed Role). */
    @JvmField val Role = SemanticsKey { r, v -> r.role = v as Role }
    /**
     * A toggle's fillable data (its ToggleAutofillValue), which the copy sets under this name: this ui knows no
     * toggle fill value, so the node is marked as holding a toggle (ContentDataType.Toggle) and the value is kept
     * under [FillKeys.fillableData].
     */
    @JvmField val StateDescription = SemanticsKey { r, v ->
        r.contentDataType = ContentDataType.Toggle
        r[FillKeys.fillableData] = v
    }
    /** The toggleable state, from a checked flag or a v4.ToggleState. */
    @JvmField val ToggleableState = SemanticsKey { r, v ->
        r.toggleableState = if (v is v4.ToggleState) v.real else ToggleableState(v as Boolean)
    }
}
