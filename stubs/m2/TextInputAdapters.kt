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
