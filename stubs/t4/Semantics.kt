// Stand-in: Compose UI semantics under minified names: t4.c0_2 = SemanticsPropertyReceiver (an interface
// extending the real one; a(key, value) = set), t4.s_2.b = Modifier.semantics(mergeDescendants,
// properties) whose block gets the receiver as t4.c0_2, t4.a0_2.d = contentDescription, t4.k_2(role) =
// the Role of an int, t4.a_2(label, action) = AccessibilityAction, t4.n_2 = SemanticsActions' paging keys in
// declaration order (y PageUp, z PageLeft, A PageDown, B PageRight, as pager semantics set them in pairs),
// t4.y_2 = SemanticsProperties (x IsDialog: a judgement from its field order, as R8 named SemanticsActions' keys
// above; the one caller sets it to Unit, so a field or two of another Compose version apart it is the Unit key
// IsDialog, not Role; y_2.p, the Unit key eight fields before it, is InvisibleToUser by the same count),
// t4.a0_2.a = SemanticsPropertiesKt's delegated-property table, which R8 left as a bare read
// (app.download.ScreenActionFunction; unused), and a0_2.a(receiver) its disabled(), a0_2.j toggleableState.
// They hand on to androidx.compose.ui.semantics.
@file:Suppress("UNCHECKED_CAST")

package t4

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import l3.ModifierJoin
import l3.r_2

interface c0_2 : SemanticsPropertyReceiver {
    fun <T> a(key: SemanticsPropertyKey<T>, value: T) = set(key, value)
}

class SemanticsReceiverJoin private constructor(@JvmField val real: SemanticsPropertyReceiver) : c0_2,
    semantics.SemanticsScope, app.semantics.SemanticsScope, SemanticsPropertyReceiver by real {
    companion object {
        @JvmStatic fun wrap(r: SemanticsPropertyReceiver): c0_2 = r as? c0_2 ?: SemanticsReceiverJoin(r)
    }
}

object s_2 {
    @JvmStatic
    fun b(modifier: Modifier, mergeDescendants: Boolean, properties: Function1<*, *>): r_2 = ModifierJoin.wrap(
        modifier.semantics(mergeDescendants) { (properties as Function1<Any?, Any?>).invoke(SemanticsReceiverJoin.wrap(this)) }
    )
}

object n_2 {
    @JvmField val y = SemanticsActions.PageUp
    @JvmField val z = SemanticsActions.PageLeft
    @JvmField val A = SemanticsActions.PageDown
    @JvmField val B = SemanticsActions.PageRight
}

object a0_2 {
    /** SemanticsPropertiesKt's delegated-property table (synthetic in the library): only read, never used. */
    @JvmField val a: Array<kotlin.reflect.KProperty<*>> = emptyArray()

    /** contentDescription = value. */
    @JvmStatic fun d(receiver: SemanticsPropertyReceiver, value: String) { receiver.contentDescription = value }

    /** disabled(). */
    @JvmStatic fun a(receiver: SemanticsPropertyReceiver) = receiver.disabled()

    /** toggleableState = value. */
    @JvmStatic fun j(receiver: SemanticsPropertyReceiver, value: ToggleableState) { receiver.toggleableState = value }
}

object y_2 {
    @JvmField val p = SemanticsProperties.InvisibleToUser
    @JvmField val x = SemanticsProperties.IsDialog
}

/** Role from its int value (Button 0, Checkbox 1, Switch 2, RadioButton 3, Tab 4, Image 5, DropdownList 6, ValuePicker 7, Carousel 8). */
fun k_2(value: Int): Role = when (value) {
    0 -> Role.Button
    1 -> Role.Checkbox
    2 -> Role.Switch
    3 -> Role.RadioButton
    4 -> Role.Tab
    5 -> Role.Image
    6 -> Role.DropdownList
    7 -> Role.ValuePicker
    else -> Role.Carousel
}

/** AccessibilityAction(label, action). */
fun <T : Function<Boolean>> a_2(label: String?, action: T?): AccessibilityAction<T> = AccessibilityAction(label, action)

/** Modifier.clearAndSetSemantics(properties): the block gets the receiver as t4.c0_2. */
object SemanticsJoins {
    @JvmStatic
    fun clearAndSetSemantics(modifier: Modifier, properties: Function1<*, *>): r_2 = ModifierJoin.wrap(
        modifier.clearAndSetSemantics { (properties as Function1<Any?, Any?>).invoke(SemanticsReceiverJoin.wrap(this)) }
    )
}
