/*
 * Records the newest post in the message list as handled once each time a new id appears. It runs
 * only while the chat is connected, active and visible, and not composing, syncing or paused. It
 * then clears the selected and pending ids and may mark the post as unread or set it as the scroll
 * target. All state is held in the shared holders passed in, so run can be called again and again.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.emoji.Post

private class LatestMessageSync(
    private val isConnected: MutableState<Boolean>,
    private val isActive: MutableState<Boolean>,
    private val isVisible: MutableState<Boolean>,
    private val isComposing: State<Boolean>,
    private val isSyncing: MutableState<Boolean>,
    private val isPaused: MutableState<Boolean>,
    private val messages: MutableState<List<Post>>,
    private val lastSyncedId: MutableState<String?>,
    private val lastMessageId: MutableState<String?>,
    private val selectedId: MutableState<String?>,
    private val pendingId: MutableState<String?>,
    private val selectedItem: MutableState<OutgoingTextFlight?>,
    private val unreadId: MutableState<String?>,
    private val isAutoScroll: MutableState<Boolean>,
    private val scrollTarget: MutableState<String?>,
) {
    suspend fun run() {
        // Every one of the three flags must be true; if any is false, nothing is read or changed.
        if (!isConnected.value || !isActive.value || !isVisible.value) return
        if (
            isComposing.value ||
            isSyncing.value ||
            isPaused.value
        ) {
            return
        }

        // An empty message list leaves every state unchanged.
        val newMessage = messages.value.lastOrNull() ?: return
        // Matching either the last synced id or the last handled id ends the call, so repeated
        // calls for the same post never clear the selection again.
        if (
            newMessage.id == lastSyncedId.value ||
            newMessage.id == lastMessageId.value
        ) {
            return
        }

        selectedId.value = null
        pendingId.value = null
        lastMessageId.value = newMessage.id
        // The unread marker is set only for a post that isOutgoingText accepts, and only while
        // selectedItem holds a value.
        if (newMessage.isOutgoingText() && selectedItem.value != null) unreadId.value = newMessage.id
        if (isAutoScroll.value) scrollTarget.value = newMessage.id
    }
}
