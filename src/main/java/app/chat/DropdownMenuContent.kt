package app.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.emoji.SubscriberItem

class DropdownMenuContent(
    private val onSelect: (SubscriberItem) -> Unit,
    private val menuEntry: SubscriberItem,
    private val expandedState: MutableState<Boolean>,
    private val scopeState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(inner: ColumnScope) {
        // Both items use the same 18dp horizontal padding.
        val menuItemColor = PaddingValues(horizontal = 18.dp)
        // Rebuilt when onSelect or menuEntry changes. Changes to expandedState alone reuse the
        // cached runner.
        val selectAction = remember(onSelect, menuEntry) {
            ActionRunner(
                onSelect = onSelect,
                entry = menuEntry,
                menuState = expandedState
            )
        }
        DropdownMenuItem(
            text = selectItemText,
            onClick = selectAction,
            leadingIcon = selectItemIcon,
            contentPadding = menuItemColor
        )
        val menuItemColor1 = PaddingValues(horizontal = 18.dp)
        // Keyed only on menuEntry, so a new expandedState or scopeState keeps the cached runner.
        val secondAction = remember(menuEntry) {
            ActionRunner(menuEntry, expandedState, scopeState, 6)
        }
        DropdownMenuItem(
            text = secondItemText,
            onClick = secondAction,
            leadingIcon = secondItemIcon,
            contentPadding = menuItemColor1
        )
    }
}
