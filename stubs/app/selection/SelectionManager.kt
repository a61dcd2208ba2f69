// Stand-in: foundation's TextFieldSelectionManager (internal there) as app.ui2.TapSelectionHandler calls it from
// Java: deselect(position) with the tap as a boxed Offset.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package app.selection

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.ui.geometry.Offset
import app.geometry.ColorValue

class SelectionManager(@JvmField val real: TextFieldSelectionManager) {
    fun deselect(position: ColorValue?) {
        real.deselect(if (position == null) null else Offset(position.packedValue))
    }

    // The text menu's reads (ComposeLambda4 kind 8): foundation keeps them internal, and no caller builds that menu.
    fun isEditable(): Boolean = throw UnsupportedOperationException(MENU)
    fun selectedText(): androidx.compose.ui.text.AnnotatedString? = throw UnsupportedOperationException(MENU)
    val selection: app.chat.state.TextRange? get() = throw UnsupportedOperationException(MENU)
    val offsetMapping: OffsetMapping get() = throw UnsupportedOperationException(MENU)
    val menuHost: Any? get() = throw UnsupportedOperationException(MENU)

    private companion object {
        const val MENU = "TextFieldSelectionManager's menu state is internal to foundation; no caller builds ComposeLambda4 kind 8"
    }
}
