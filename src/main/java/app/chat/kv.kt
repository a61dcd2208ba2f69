/*
 * Builds the archived-chats top bar as a composable block run inside a Box. When showArchived is
 * true, it shows AppActions.SelectionTopBar with the selected count and actions that wrap the
 * selection state. Otherwise it shows a row with an icon button that calls finishInputMode and a
 * one-line title.
 */
package app.chat

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

// Top bar content: the selection action bar while selecting, otherwise the title row.
fun archivedChatsTopBar(
    showArchived: Boolean,
    images: Color,
    showClearPendingUploadsAction: Boolean,
    selectedChats: MutableState<Set<String>>,
    allSearchSkipsPadding: (HomeChatThread) -> Unit,
    files: ArrayList<HomeChatThread>,
    onSelectedChatsAction: (HomeChatThread) -> Unit,
    ekuEagerUnlocksActive: (HomeChatThread) -> Unit,
    finishInputMode: () -> Unit,
): @Composable BoxScope.() -> Unit = {
        if (showArchived) {
            // The count is read from the selection set, so it changes when that state changes.
            val selectedCount = selectedChats.value.size
        AppActions.SelectionTopBar(
            selectedCount,
            images,
            r2.d_2.i(),
            "Unarchive selected",
            showClearPendingUploadsAction,
            remember(selectedChats) {
                // This action is remembered per selection state, so recomposition reuses the same
                // object.
                SelectionStateAction(selectedChats, 23)
            },
            remember(allSearchSkipsPadding, files, selectedChats) {
                // Each ChatSelectionAction2 gets the same files and selection but its own callback
                // and index 0, 1 or 2. The remember keys include the callback, so a new callback
                // rebuilds the action.
                ChatSelectionAction2(allSearchSkipsPadding, files, selectedChats, 0)
            },
            if (files.isNotEmpty()) {
                // The second action is supplied only when files is non-empty; with no files, null
                // is passed in its place.
                remember(onSelectedChatsAction, files, selectedChats) {
                    ChatSelectionAction2(onSelectedChatsAction, files, selectedChats, 1)
                }
            } else {
        null
            },
            remember(ekuEagerUnlocksActive, files, selectedChats) {
                ChatSelectionAction2(ekuEagerUnlocksActive, files, selectedChats, 2)
            },
            )
        } else {
            // The row fills the width and centres its children vertically.
            Row(
                modifier = t1.d_2.y(t1.d_2.C(t1.d2_2.d(Modifier, 1.0F)), 6, 5),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = finishInputMode) {
                    HeaderIcon(images)
                }
                // A long title is cut to one line and ends with an ellipsis.
                Text(
                    "Archived Chats",
                    color = images,
                    fontSize = 20.sp,
                    fontWeight = a5.l.f.real,
                    lineHeight = 24.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
}
