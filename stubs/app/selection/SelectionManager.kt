// Stand-in: foundation's TextFieldSelectionManager (internal there) as the first commit names it: app.ui2.TapSelectionHandler
// and SelectionMeasureFunction call it from Java, and Kotlin lowered code names it o2.a1_2 (the same class; [real] goes on
// to the library's own text-field composables). deselect(position) with the tap as a boxed Offset; o() =
// hideSelectionToolbar (the text field's dispose, DisposableAction kind 1); onTap() = showSelectionToolbar (the cursor
// handle's tap); state and offsetMapping read the manager live (state wrapped anew on each read); value() its value;
// handlePosition(isStart) the packed handle offset; h(show) = enterSelectionMode, t(show) = updateFloatingToolbar, q(state)
// = setHandleState (exitSelectionMode is t(false) then q(None)); of(real) wraps a manager held untyped. Members the library keeps internal are called by their JVM names.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.selection

import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import app.geometry.ColorValue
import app.input.OffsetTranslator
import app.reflect.LibraryPrivates
import app.textfield.FieldValue
import app.ui2.NodeTree

class SelectionManager(@JvmField val real: TextFieldSelectionManager) {
    fun deselect(position: ColorValue?) {
        real.deselect(if (position == null) null else Offset(position.packedValue))
    }

    /** hideSelectionToolbar */
    fun o() {
        LibraryPrivates.call(real, "hideSelectionToolbar\$foundation_release")
    }

    /** showSelectionToolbar: the cursor handle's tap (its position is not used). */
    fun onTap() {
        LibraryPrivates.call(real, "showSelectionToolbar\$foundation_release")
    }

    val state: NodeTree?
        get() = (LibraryPrivates.call(real, "getState\$foundation_release") as LegacyTextFieldState?)?.let { NodeTree(it) }

    val offsetMapping: OffsetTranslator
        get() = OffsetTranslator.wrap(LibraryPrivates.call(real, "getOffsetMapping\$foundation_release") as androidx.compose.ui.text.input.OffsetMapping)

    fun value(): FieldValue = FieldValue(LibraryPrivates.call(real, "getValue\$foundation_release") as TextFieldValue)

    /** getHandlePosition(isStartHandle), packed. */
    fun handlePosition(isStartHandle: Boolean): Long =
        LibraryPrivates.call(real, "getHandlePosition-tuRUvjQ\$foundation_release", isStartHandle) as Long

    /** enterSelectionMode(showFloatingToolbar) */
    fun h(showFloatingToolbar: Boolean) {
        LibraryPrivates.call(real, "enterSelectionMode\$foundation_release", showFloatingToolbar)
    }

    /** updateFloatingToolbar(show) */
    fun t(show: Boolean) {
        LibraryPrivates.call(real, "updateFloatingToolbar", show)
    }

    /** setHandleState(handleState) */
    fun q(handleState: androidx.compose.foundation.text.HandleState) {
        LibraryPrivates.call(real, "setHandleState", handleState)
    }

    // The text menu's reads (ComposeLambda4 kind 8): foundation keeps them internal, and no caller builds that menu.
    fun isEditable(): Boolean = throw UnsupportedOperationException(MENU)
    fun selectedText(): androidx.compose.ui.text.AnnotatedString? = throw UnsupportedOperationException(MENU)
    val selection: app.chat.state.TextRange? get() = throw UnsupportedOperationException(MENU)
    val menuHost: Any? get() = throw UnsupportedOperationException(MENU)

    companion object {
        @JvmStatic fun of(real: Any): SelectionManager = SelectionManager(real as TextFieldSelectionManager)

        private const val MENU = "TextFieldSelectionManager's menu state is internal to foundation; no caller builds ComposeLambda4 kind 8"
    }
}
