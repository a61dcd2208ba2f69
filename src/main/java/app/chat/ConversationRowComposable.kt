package app.chat

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/**
 * A direct chat's row of home's chat list (ArchivedChatsListContent's "direct-chat-" section): the thread at
 * the index as AppActions.ConversationRow draws a chat (name, preview, time, unread badge, online dot). A tap
 * opens it as the Saved Messages row opens its thread (ChatLaunchAction with the same values), or while
 * chats are selected ([isSelecting]) toggles it in [selectedIdsState]; a long press toggles it; a swipe hands it to
 * [onAction] as a one-element list, as ConversationItemContent's rows hand theirs (ListCallback kind 0). The other
 * values are the list's states that the call hands on; no file shows their use in this row.
 */
class ConversationRowComposable(
    private val threads: List<Any?>,
    private val userId: String,
    private val isSelecting: Boolean,
    private val isOnline: Boolean,
    @Suppress("unused") private val isCompact: Boolean,
    private val selectedIdsState: x2.c1_2<Set<String?>>,
    @Suppress("unused") private val onToggleSelect: (Any?) -> Unit,
    @Suppress("unused") private val menuState: x2.c1_2<*>,
    @Suppress("unused") private val menuTargetState: x2.c1_2<*>,
    @Suppress("unused") private val onDismiss: () -> Unit,
    private val onAction: (Any?) -> Unit,
    private val scope: CoroutineScope,
    private val avatarState: x2.c1_2<Any?>,
    private val nameState: x2.c1_2<Any?>,
    private val statusState: x2.c1_2<Any?>,
    private val context: Context,
    private val firestore: FirebaseFirestore,
    private val savedMessagesState: x2.c1_2<Any?>,
    @Suppress("unused") private val mutedState: x2.c1_2<*>,
    @Suppress("unused") private val listLayoutState: x2.d3_2<*>,
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    /** The lazy list's item content: scope, index, composer, `$changed`. */
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) =
        ComposeBridge.call(composer as x2.s_2, changed as Int) { Row(threads[index as Int] as HomeChatThread) }

    @Composable
    private fun Row(thread: HomeChatThread) {
        val open = remember(thread, scope, userId, firestore, isOnline, avatarState, nameState, statusState, context, savedMessagesState) {
            ChatLaunchAction(thread, scope, userId, firestore, isOnline, avatarState, nameState, statusState, context, savedMessagesState)
        }
        val swipe = remember(thread, onAction) { ListCallback(onAction, thread, 0) }
        val toggle = { selectedIdsState.value = selectedIdsState.value.let { if (thread.chatId in it) it - thread.chatId else it + thread.chatId } }
        val time = if (thread.updatedAt > 0L) AppActions.formatTime(thread.updatedAt) else ""
        AppActions.ConversationRow(
            thread.displayName, AppActions.previewText(thread, "").ifBlank { "No messages yet" }, time, thread.profileImageUrl,
            thread.displayName, true, thread.unreadCount, thread.online, thread.lastSeenAt, thread.chatId in selectedIdsState.value,
            thread.unreadCount > 0, null, null, { if (isSelecting) toggle() else open() }, toggle, { swipe.invoke() }, currentComposer, 0, 0, 0,
        )
    }
}
