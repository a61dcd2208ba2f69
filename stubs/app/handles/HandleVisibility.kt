// Stand-in: foundation's isSelectionHandleInVisibleBound (TextFieldSelectionManager's handle in the field's visible
// bounds) under the readable name app.handles.HandleVisibility.isVisible.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.handles

import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.foundation.text.selection.isSelectionHandleInVisibleBound

object HandleVisibility {
    @JvmStatic fun isVisible(manager: TextFieldSelectionManager, isStartHandle: Boolean): Boolean =
        manager.isSelectionHandleInVisibleBound(isStartHandle)
}
