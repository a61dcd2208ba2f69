/*
 * Supplies a dropdown menu's content as two items, each with 18 dp horizontal padding. The
 * composable invoke remembers one ActionRunner per item, so clicks reuse the same runner across
 * recompositions until its keys change. The first runner gets the select callback, the entry and
 * the expanded state. The second gets the entry, both states and 6.
 */
package app.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.emoji.SubscriberItem
import app.story.ActionRunner
import x2.ComposeBridge

class DropdownMenuContent(
    private val onSelect: (SubscriberItem) -> Unit,
    private val menuEntry: SubscriberItem,
    private val expandedState: MutableState<*>,
    private val scopeState: MutableState<*>
) : (ColumnScope, x2.s_2, Int) -> Unit {
    /** As ProfileHeader's DropdownMenu hands its content on (a lowered content lambda). */
    override fun invoke(inner: ColumnScope, composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) { invoke(inner) }

    @Composable
    operator fun invoke(inner: ColumnScope) {
        val menuItemColor = PaddingValues(horizontal = 18.dp)
        // Keyed on onSelect and menuEntry, so a new callback or entry builds a new runner, while a
        // changed expandedState does not.
        val selectAction = remember(onSelect, menuEntry) {
            ActionRunner(
                onSelect,
                menuEntry,
                expandedState
            )
        }
        DropdownMenuItem(
            text = selectItemText,
            onClick = { selectAction.invoke() },
            leadingIcon = selectItemIcon,
            contentPadding = menuItemColor
        )
        val menuItemColor1 = PaddingValues(horizontal = 18.dp)
        // Keyed only on menuEntry, so the runner keeps the state objects it was first built with.
        val secondAction = remember(menuEntry) {
            ActionRunner(menuEntry, expandedState, scopeState, 6)
        }
        DropdownMenuItem(
            text = secondItemText,
            onClick = { secondAction.invoke() },
            leadingIcon = secondItemIcon,
            contentPadding = menuItemColor1
        )
    }
}
