package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Archive
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted

/**
 * AppActions.threadListScreen's drawing (ThreadListContent2 hands it its callbacks): a bar with the back arrow
 * ([onBack]) and [chatTitle], or, while threads are selected, their count with the action on them
 * ([onSelectedAction]; the second action [onBatchAction]) and a close; [notice] under it when not blank; then the
 * [threads] as the home's chat rows (unread badge where [showUnread] says so). A tap opens the thread
 * ([onThreadClick]) or, while selecting, toggles it ([onToggle]); a long press selects it ([onSelect]) and a swipe
 * asks about it ([onDialog]), both only where [canManage] allows. The selection callbacks answer the new selection
 * (a map keyed by chatId), which the rows show.
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun ThreadListScreen(
    threads: List<*>,
    chatTitle: String,
    onSelect: Function1<Any?, Any?>,
    onToggle: Function1<Any?, Any?>,
    showUnread: Function1<Any?, Any?>,
    canManage: Function1<Any?, Any?>,
    onBack: Function0<Any?>,
    onThreadClick: Function1<Any?, Any?>,
    onBatchAction: Function1<Any?, Any?>,
    onSelectedAction: Function1<Any?, Any?>,
    onDialog: Function1<Any?, Any?>,
    notice: String,
) {
    val selection = remember { mutableStateOf<Map<String, HomeChatThread>>(emptyMap()) }
    val selected = selection.value
    Column(Modifier.fillMaxSize()) {
        if (selected.isNotEmpty()) {
            AppActions.SelectionTopBar(
                selected.size, Ink, Icons.Filled.Archive, "Selected chats", false,
                onClose = { selected.values.forEach { onToggle(it) }; selection.value = emptyMap() },
                onPrimary = { onSelectedAction(selected.values.toList()) },
                onSecondary = { onBatchAction(selected.values.toList()) },
                onClear = {},
            )
        } else {
            Row(Modifier.fillMaxWidth().padding(horizontal = 4.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { onBack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Ink) }
                Text(chatTitle, color = Ink, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            }
        }
        if (notice.isNotBlank()) Text(notice, color = Muted, fontSize = 13.sp, modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp))
        LazyColumn(Modifier.fillMaxSize()) {
            items(threads.map { it as HomeChatThread }, key = { it.chatId }) { thread ->
                val manageable = canManage(thread) == true
                val time = if (thread.updatedAt > 0L) AppActions.formatTime(thread.updatedAt) else ""
                AppActions.ConversationRow(
                    thread.displayName, AppActions.previewText(thread, "").ifBlank { "No messages yet" }, time, thread.profileImageUrl,
                    thread.displayName, true, thread.unreadCount, thread.online, thread.lastSeenAt, thread.chatId in selected,
                    showUnread(thread) == true, null, null,
                    {
                        if (selected.isNotEmpty()) {
                            selection.value = onToggle(thread) as Map<String, HomeChatThread>
                        } else {
                            onThreadClick(thread)
                        }
                    },
                    if (manageable) ({ selection.value = onSelect(thread) as Map<String, HomeChatThread> }) else null,
                    if (manageable) ({ onDialog(thread); Unit }) else null,
                    currentComposer, 0, 0, 0,
                )
            }
        }
    }
}
