/*
 * Suspend helpers for a chat and channel screen. They relay open-call requests, delete one or
 * several messages, clear a thread, scroll to the newest message and save channel appearance. Each
 * reads and writes the screen's MutableValue holders directly, so the UI sees results through
 * those holders. The deletion helpers update local caches and the in-memory list before issuing
 * remote deletes. They rewrite the thread summary only when the removed message was the newest
 * one.
 */
package app.navigation2

import android.content.Context
import app.backup.E2eeSessionManager
import app.channel3.ChannelViewModel
import app.chat.ChatListScroller
import app.chat.ChatMessage
import app.chat.ChatMessageCache
import app.chat.ChatMessageUtils
import app.firestore.CollectionRef
import app.firestore.DocumentRef
import app.firestore.WriteOptions
import app.signin.ChannelUiState as LeaderboardState
import app.media.CallStateHolder
import navigation.NavigationController
import scroll.ListScrollState
import app.state2.LongStateHolder
import app.state2.MutableValue
import app.state2.ReadableState
import app.chat.ChatMessage as ThreadMessage
import app.media.OpenChatRequest
import kotlinx.coroutines.flow.FlowCollector
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Collects the shared open-call flow for as long as the scope lives; never returns.
suspend fun CoroutineScope.collectOpenCalls(
    state: LeaderboardState,
    auth: FirebaseAuth,
    context: Context,
    calls: x2.c1_2<OpenChatRequest?>,
    counter: x2.j1_2,
    openCallFailureTitle: x2.c1_2<Boolean?>,
    navigator: NavigationController,
    activeCallId: x2.c1_2<Any?>
): Nothing {
    // The collector receives every holder plus this scope; the cast lets it be passed where the
    // flow expects a FlowCollector of Any?.
    @Suppress("UNCHECKED_CAST")
    CallStateHolder.openCallFlow.collect(TalkToAdminCollector(state, auth, context, this, calls, counter, openCallFailureTitle, navigator, activeCallId) as FlowCollector<Any?>)
}

/**
 * Waits 520 ms, then drops the message by id from caches, memory, the remote collection and the
 * selection. For example, with [a, b, c] and msg c, the summary is rebuilt from b; with only [c]
 * it gets null.
 */
suspend fun removeMessageFromThread(
    msg: ChatMessage,
    context: Context,
    threadId: String,
    messagesRef: CollectionRef,
    threadRef: DocumentRef,
    userId: String,
    otherUserId: String,
    messages: MutableValue<List<ChatMessage>>,
    selectedIds: MutableValue<Set<String>>
) {
    delay(520)
    // Must be read before the list is replaced, since the last element changes afterwards.
    val wasLatest = messages.value.lastOrNull()?.id == msg.id
    val withoutMsg = messages.value.filterNot { it.id == msg.id }
    // The trimmed list is cached before it is published to the state holder.
    ChatMessageUtils.cacheThreadMessages(context, threadId, withoutMsg)
    ChatMessageCache.deleteMessage(context, threadId, msg.id)
    messages.value = withoutMsg
    messagesRef.document(msg.id).delete()
    // Removing the id keeps the selection from pointing at a message that no longer exists.
    selectedIds.value = selectedIds.value - msg.id
    if (wasLatest) {
        threadRef.set(ChatMessageUtils.chatSummaryMap(withoutMsg.lastOrNull(), userId, otherUserId), WriteOptions.MERGE)
    }
}

/**
 * Same flow as the single-message version, applied to a set. Ids not present in the list are
 * skipped by the filter, but they still get cache and remote delete calls.
 */
suspend fun removeMessagesFromThread(
    ids: Set<String>,
    context: Context,
    threadId: String,
    threadRef: DocumentRef,
    userId: String,
    otherUserId: String,
    messages: MutableValue<List<ChatMessage>>,
    messagesRef: app.firestore.CollectionReference,
    selectedIds: MutableValue<Set<String>>
) {
    delay(520)
    // With [a, b, c] and ids {b, c}, this is true and the summary is rebuilt from a; with ids {a},
    // the summary is left untouched.
    val wasLatest = messages.value.lastOrNull()?.id in ids
    val withoutMsg = messages.value.filterNot { it.id in ids }
    ChatMessageUtils.cacheThreadMessages(context, threadId, withoutMsg)
    ChatMessageCache.deleteMessages(context, threadId, ids)
    messages.value = withoutMsg
    ids.forEach { id -> messagesRef.document(id).delete() }
    selectedIds.value = selectedIds.value - ids
    if (wasLatest) {
        threadRef.set(ChatMessageUtils.chatSummaryMap(withoutMsg.lastOrNull(), userId, otherUserId), WriteOptions.MERGE)
    }
}

suspend fun clearThread(
    context: Context,
    threadId: String,
    chatId: String,
    storageKey: String,
    onCleared: () -> Unit,
    messages: MutableValue<List<ChatMessage>>,
    peerId: String
) {
    // Decrypted copies are removed per message while the list still holds them; after the list is
    // emptied below, these ids would be gone.
    messages.value.forEach { message ->
        E2eeSessionManager.removeDecrypted(context, threadId, chatId, message.id)
    }
    E2eeSessionManager.savePreview(context, threadId, chatId)
    // A failure to drop the session does not stop the local cleanup.
    kotlin.runCatching {
        E2eeSessionManager.removeSession(context, threadId, peerId)
    }
    // Local thread storage is cleared under storageKey, then the in-memory list, and only then is
    // the caller notified.
    ChatMessageUtils.clearChatThread(context, threadId, storageKey)
    messages.value = emptyList()
    onCleared()
}

// Scrolls to the newest message, but only while auto-scroll is on and nothing else is going on.
suspend fun refreshAfterSave(
    items: List<*>,
    messages: MutableValue<List<ThreadMessage>>,
    listState: ListScrollState,
    autoScroll: MutableValue<Boolean>,
    isDragging: ReadableState<Boolean>,
    isSelecting: MutableValue<Boolean>,
    isSearching: MutableValue<Boolean>,
    isEditing: MutableValue<Boolean>
) {
    // An empty item list means nothing is shown, so there is nothing to scroll to.
    if (items.isEmpty()) return
    if (!autoScroll.value || isDragging.value || isSelecting.value || isSearching.value || isEditing.value) return
    val message = messages.value.lastOrNull() ?: return
    // A message without an id cannot be located, so no scroll happens.
    val value = message.id ?: return
    // The index lambda looks the id up again when it is called, so it finds the message's position
    // in the list as it stands at that moment.
    ChatListScroller.scrollToMessage(
        listState,
        value,
        { messages.value.indexOfLast { it.id == value } },
        offset = null
    )
}

/**
 * Applies colour index, title and description through the view model. Success calls onSaved;
 * failure sets errorMessage, falling back to a fixed text when the error has no message.
 */
suspend fun saveAppearanceSettings(
    viewModel: ChannelViewModel,
    colorIndex: MutableValue<Int>,
    title: MutableValue<String>,
    description: MutableValue<String>,
    onSaved: () -> Unit,
    errorMessage: MutableValue<String?>,
    isSaving: MutableValue<Boolean>
) {
    kotlin.runCatching {
        viewModel.saveAppearance(colorIndex.value, title.value, description.value)
    }
        .onSuccess { onSaved() }
        .onFailure { error ->
            errorMessage.value = error.message ?: "Could not apply channel settings."
        }
    // Runs after either outcome, so the saving flag is always cleared.
    isSaving.value = false
}
