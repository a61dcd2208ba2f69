// Stand-in: foundation's TextFieldKeyInput (internal there) under the minified name d2.x1_2, with the members
// its process step (app.ui2.EditorKeyLambda case 0) reads: f = preparedSelectionState (its a = cachedX), d =
// editable, i = keyCombiner (its a = the pending dead key), c = value, g = offsetMapping, a = state, k =
// onValueChange, h = undoManager (e = true forces its next snapshot), a(commands) = apply. d1_2.a is the default key
// mapping, whose b (d2.b1_2) holds the common mapping's shortcut test (a). Private state is read by reflection.
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE",
    "EXPOSED_PROPERTY_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST",
)

package d2

import androidx.compose.foundation.text.DeadKeyCombiner
import androidx.compose.foundation.text.KeyMapping
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.UndoManager
import androidx.compose.foundation.text.defaultKeyMapping
import androidx.compose.foundation.text.selection.TextPreparedSelectionState
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import java.lang.reflect.InvocationTargetException

typealias x1_2 = TextFieldKeyInput

private fun Any.privateField(name: String): Any? =
    javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)

val x1_2.f: TextPreparedSelectionState get() = preparedSelectionState

var TextPreparedSelectionState.a: Float?
    get() = cachedX
    set(value) { cachedX = value }

val x1_2.d: Boolean get() = editable

val x1_2.i: DeadKeyCombiner get() = privateField("keyCombiner") as DeadKeyCombiner

var DeadKeyCombiner.a: Int?
    get() = privateField("deadKeyCode") as Int?
    set(value) { javaClass.getDeclaredField("deadKeyCode").apply { isAccessible = true }.set(this, value) }

val x1_2.c: TextFieldValue get() = value

val x1_2.g: OffsetMapping get() = offsetMapping

val x1_2.a: LegacyTextFieldState get() = this.state

val x1_2.k: (TextFieldValue) -> Unit get() = privateField("onValueChange") as (TextFieldValue) -> Unit

val x1_2.h: UndoManager? get() = undoManager

/** forceNextSnapshot as a flag: setting it true forces the next snapshot. */
var UndoManager.e: Boolean
    get() = privateField("forceNextSnapshot") as Boolean
    set(value) { if (value) forceNextSnapshot() else javaClass.getDeclaredField("forceNextSnapshot").apply { isAccessible = true }.setBoolean(this, false) }

/** The input's private apply(List<EditCommand>): runs the commands through the state's processor and reports the value. */
fun x1_2.a(commands: List<EditCommand?>) {
    val apply = TextFieldKeyInput::class.java.getDeclaredMethod("apply", List::class.java).apply { isAccessible = true }
    try {
        apply.invoke(this, commands)
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}

/** The default key mapping as lowered code reads it (b: its common mapping). */
class KeyMappingJoin internal constructor(private val real: KeyMapping) {
    val b: Any get() = b1_2(real.privateField("\$common") as KeyMapping)
}

/** The common key mapping: a = its shortcut test (Ctrl on Android). */
class b1_2 internal constructor(real: KeyMapping) {
    @JvmField val a: (KeyEvent) -> Boolean = real.privateField("\$shortcutModifier") as (KeyEvent) -> Boolean
}

object d1_2 {
    @JvmField val a: KeyMappingJoin = KeyMappingJoin(defaultKeyMapping)
}
