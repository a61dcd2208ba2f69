/*
 * Function that receives a v1.j_2 and calls v1.j_2.q on it twice, first with a
 * ChatListItemContent2 and then with an InputPlaceholders2, in that fixed order. The constructor
 * values are only held and forwarded; nothing here reads or changes the states.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class ChatListContent(
    val sinceMillis: Long,
    val chatId: String?,
    val updatedAt: Long,
    val messagesState: MutableState<Boolean>,
    val lastMessage: String?,
    val unreadState: MutableState<Boolean>,
    val membersState: MutableState<Boolean>,
    val adminState: MutableState<Boolean>,
    val uid: String?,
    val onOpen: (Any?) -> Unit,
    val title: String?,
    val scope: CoroutineScope,
    val context: Context,
    val displayName: String?,
    val typingState: MutableState<Boolean>,
    val avatarUrl: String?,
    val onlineState: MutableState<Boolean>,
    val lastSeenState: MutableState<Boolean>,
    val draftState: MutableState<Boolean>,
    val selectionState: MutableState<Boolean>,
    val listState: State<Boolean>,
    val pinnedState: State<Boolean>,
    val searchState: State<Boolean>,
    val filterState: State<Boolean>,
    val sortState: State<Boolean>,
    val refreshMillis: Long
) : (v1.j_2) -> Unit {
    /**
     * ChatListItemContent2 gets 25 of the 26 constructor values in their declared order;
     * refreshMillis is the one it does not receive.
     */
    override fun invoke(lazyScope: v1.j_2) {
        v1.j_2.q(lazyScope, null,
            ChatListItemContent2(
                sinceMillis,
                chatId,
                updatedAt,
                messagesState,
                lastMessage,
                unreadState,
                membersState,
                adminState,
                uid,
                onOpen,
                title,
                scope,
                context,
                displayName,
                typingState,
                avatarUrl,
                onlineState,
                lastSeenState,
                draftState,
                selectionState,
                listState,
                pinnedState,
                searchState,
                filterState,
                sortState
            ),
            0
        )
        // displayName goes to both calls, while refreshMillis reaches only this second one.
        v1.j_2.q(lazyScope, null, InputPlaceholders2(displayName, refreshMillis), 0)
    }
}
