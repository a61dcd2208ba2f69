// Stand-in: foundation's legacy text input service adapters under their minified names (the same types):
// m2.r_2 is LegacyPlatformTextInputServiceAdapter, m2.b_2 its Android subclass; j() is that subclass's
// private stylus handwriting trigger (the flow startStylusHandwriting emits on), reached by reflection. As the
// subclass's startInput session block reads them (the pool AppTaskContinuation case 7): c = its currentRequest,
// m2.o_2 = LegacyPlatformTextInputNode, m_2(view) = InputMethodManagerImpl(view), a_2(node) = the node's
// localToScreen reference, u_2(view, localToScreen, imm) = LegacyTextInputMethodRequest (internal classes: built by
// reflection). m2.g_2 is CoreTextFieldSemanticsModifierNode as its setSelection action (app.ui2.SyncRunner kind 4) reads it:
// l0 offsetMapping, j0 enabled, g0 value, m0 manager, h0 state (internal there: read by their JVM names).
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE",
)

package m2

import kotlinx.coroutines.flow.MutableSharedFlow

typealias r_2 = androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter
typealias b_2 = androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
typealias o_2 = androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter.LegacyPlatformTextInputNode

var b_2.c: Any?
    get() = app.reflect.LibraryPrivates.field(this, "currentRequest")
    set(value) = app.reflect.LibraryPrivates.setField(this, "currentRequest", value)

private const val INTERNAL = "androidx.compose.foundation.text.input.internal."

fun m_2(view: android.view.View): Any = app.reflect.LibraryPrivates.construct(INTERNAL + "InputMethodManagerImpl", view)

fun a_2(node: Any): Any =
    app.reflect.LibraryPrivates.construct(INTERNAL + "AndroidLegacyPlatformTextInputServiceAdapter\$startInput\$2\$1\$request\$1", node)

fun u_2(view: android.view.View, localToScreen: Any, inputMethodManager: Any): Any =
    app.reflect.LibraryPrivates.construct(INTERNAL + "LegacyTextInputMethodRequest", view, localToScreen, inputMethodManager)

@Suppress("UNCHECKED_CAST")
fun b_2.j(): MutableSharedFlow<Unit>? =
    b_2::class.java.getDeclaredMethod("getStylusHandwritingTrigger").apply { isAccessible = true }
        .invoke(this) as MutableSharedFlow<Unit>?

class g_2(@JvmField val real: Any) {
    val l0: app.input.OffsetTranslator
        get() = app.input.OffsetTranslator.wrap(app.reflect.LibraryPrivates.call(real, "getOffsetMapping") as androidx.compose.ui.text.input.OffsetMapping)
    val j0: Boolean get() = app.reflect.LibraryPrivates.call(real, "getEnabled") as Boolean
    val g0: androidx.compose.ui.text.input.TextFieldValue
        get() = app.reflect.LibraryPrivates.call(real, "getValue") as androidx.compose.ui.text.input.TextFieldValue
    val m0: app.selection.SelectionManager get() = app.selection.SelectionManager.of(app.reflect.LibraryPrivates.call(real, "getManager")!!)
    val h0: d2.i1_2 get() = app.reflect.LibraryPrivates.call(real, "getState") as d2.i1_2
}

// m2.i_2 is the legacy text field's CursorAnimationState (TextFieldCursor's cursor modifier, DisposableEffectLambda
// case 1): c = its cursor alpha state (g() its value, the alpha the cursor is drawn with).
typealias i_2 = androidx.compose.foundation.text.input.internal.CursorAnimationState

val i_2.c: CursorAlpha get() = CursorAlpha(this)

/** The cursor alpha of [state] as the cursor's draw block reads it: g() = cursorAlpha. */
class CursorAlpha internal constructor(private val state: i_2) {
    fun g(): Float = state.cursorAlpha
}

// m2.u_2 is also LegacyTextInputMethodRequest as startInput's block (DisposableEffectLambda case 3) writes it: h = state,
// i = imeOptions, c = onEditCommand, d = onImeActionPerformed, e = legacyTextFieldState, f = textFieldSelectionManager,
// g = viewConfiguration (private there: set by their names). b_2.a = the adapter's textInputModifierNode; its node's
// e0 / f0 = legacyTextFieldState / textFieldSelectionManager.
typealias u_2 = androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest

private fun u_2.put(name: String, value: Any?) = app.reflect.LibraryPrivates.setField(this, name, value)
private fun u_2.read(name: String): Any? = app.reflect.LibraryPrivates.field(this, name)

var u_2.h: androidx.compose.ui.text.input.TextFieldValue
    get() = read("state") as androidx.compose.ui.text.input.TextFieldValue
    set(value) = put("state", value)
var u_2.i: androidx.compose.ui.text.input.ImeOptions
    get() = read("imeOptions") as androidx.compose.ui.text.input.ImeOptions
    set(value) = put("imeOptions", value)
var u_2.c: Function1<*, *>
    get() = read("onEditCommand") as Function1<*, *>
    set(value) = put("onEditCommand", value)
var u_2.d: Function1<*, *>
    get() = read("onImeActionPerformed") as Function1<*, *>
    set(value) = put("onImeActionPerformed", value)
var u_2.e: androidx.compose.foundation.text.LegacyTextFieldState?
    get() = read("legacyTextFieldState") as androidx.compose.foundation.text.LegacyTextFieldState?
    set(value) = put("legacyTextFieldState", value)
var u_2.f: androidx.compose.foundation.text.selection.TextFieldSelectionManager?
    get() = read("textFieldSelectionManager") as androidx.compose.foundation.text.selection.TextFieldSelectionManager?
    set(value) = put("textFieldSelectionManager", value)
var u_2.g: androidx.compose.ui.platform.ViewConfiguration?
    get() = read("viewConfiguration") as androidx.compose.ui.platform.ViewConfiguration?
    set(value) = put("viewConfiguration", value)

val b_2.a: o_2?
    get() = r_2::class.java.getDeclaredMethod("getTextInputModifierNode").apply { isAccessible = true }.invoke(this) as o_2?

val o_2.e0: androidx.compose.foundation.text.LegacyTextFieldState? get() = legacyTextFieldState

val o_2.f0: androidx.compose.foundation.text.selection.TextFieldSelectionManager? get() = textFieldSelectionManager
