package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Every argument but refreshMillis is passed unchanged to ChatListItemContent2. refreshMillis goes
 * only to InputPlaceholders.
 */
class ChatListContent(
    val sinceMillis: Long,
    val chatId: String,
    val updatedAt: Long,
    val messagesState: x2.c1_2<Any?>,
    val lastMessage: String,
    val unreadState: x2.c1_2<Any?>,
    val membersState: x2.c1_2<Any?>,
    val adminState: x2.c1_2<Any?>,
    val uid: String,
    val onOpen: (Any?) -> Unit,
    val title: String,
    val scope: CoroutineScope,
    val context: Context,
    val displayName: String,
    val typingState: x2.c1_2<Any?>,
    val avatarUrl: String,
    val onlineState: x2.c1_2<Any?>,
    val lastSeenState: x2.c1_2<Any?>,
    val draftState: x2.c1_2<Any?>,
    val selectionState: x2.c1_2<Any?>,
    val listState: x2.d3_2<Any?>,
    val pinnedState: x2.d3_2<Any?>,
    val searchState: x2.d3_2<Any?>,
    val filterState: x2.d3_2<Any?>,
    val sortState: x2.d3_2<Any?>,
    val refreshMillis: Long
) : (v1.j_2) -> Unit {
    override fun invoke(lazyScope: v1.j_2) {
        // Two blocks are registered in this order: the chat row first, then the placeholders.
        // Swapping the calls swaps their order.
        lazyScope.q(null, null) {
            ChatListItemContent2(
                sinceMillis = sinceMillis,
                chatId = chatId,
                updatedAt = updatedAt,
                messagesState = messagesState,
                lastMessage = lastMessage,
                unreadState = unreadState,
                membersState = membersState,
                adminState = adminState,
                uid = uid,
                onOpen = onOpen,
                title = title,
                scope = scope,
                context = context,
                displayName = displayName,
                typingState = typingState,
                avatarUrl = avatarUrl,
                onlineState = onlineState,
                lastSeenState = lastSeenState,
                draftState = draftState,
                selectionState = selectionState,
                listState = listState,
                pinnedState = pinnedState,
                searchState = searchState,
                filterState = filterState,
                sortState = sortState
            )
        }
        // This block receives only displayName and refreshMillis. It reads none of the state
        // holders.
        lazyScope.q(null, null) {
            InputPlaceholders(displayName, refreshMillis)
        }
    }
}
