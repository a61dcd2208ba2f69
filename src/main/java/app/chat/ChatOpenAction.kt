/*
 * Opens a chat only when its id is positive and its title is non-blank: it selects the Chats tab,
 * sets loading, then reports the id.
 */
package app.chat

import androidx.compose.runtime.MutableState

class ChatOpenAction(
    val chatId: Long,
    val chatTitle: String,
    val onSelected: (Long) -> Unit,
    val selectedTab: MutableState<ItemRef>,
    val loading: MutableState<Boolean>
) {

    suspend fun run() {
        if (chatId > 0L && chatTitle.isNotBlank()) {
            selectedTab.value = ItemRef.Chats
            loading.value = true
            onSelected(chatId)
        }
    }
}
