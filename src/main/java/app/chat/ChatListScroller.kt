package app.chat

import androidx.compose.foundation.lazy.LazyListState

/** Scrolls a thread's message list (ChannelActionJob's refreshAfterSave: the newest message after a save). */
object ChatListScroller {
    /**
     * Scrolls [listState] to the message [messageId], whose position [indexOf] gives at the time of the
     * scroll (it may have moved since the call was made); [offset] is the pixel offset within that item
     * (none: 0). A message no longer in the list (index -1) leaves the list where it is.
     */
    suspend fun scrollToMessage(listState: LazyListState, messageId: String, indexOf: () -> Int, offset: Int?) {
        val index = indexOf()
        if (index < 0) return
        listState.scrollToItem(index, offset ?: 0)
    }
}
