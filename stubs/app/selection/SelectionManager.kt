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
}
