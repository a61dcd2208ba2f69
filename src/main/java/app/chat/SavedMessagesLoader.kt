/*
 * Hands the id of the last message in messagesState to a ChatMessageUtils routine, after guard
 * checks and the wait through z0_2. run returns at once when messages is empty, no conversation id
 * is set, hasMoreMessages is false, or either loading flag is set. Variant 0 selects scheduleRetry
 * and any other value selects launchSyncIfNeeded, with the same arguments.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import app.state2.c1_2
import app.state2.z0_2
import kotlin.coroutines.coroutineContext

internal class SavedMessagesLoader(
    private val messages: List<ChatMessage>,
    private val isLoadingMore: Boolean,
    private val conversationId: c1_2<String?>,
    private val hasMoreMessages: c1_2<Boolean>,
    private val isLoading: c1_2<Boolean>,
    private val messagesState: c1_2<List<ChatMessage>>,
    private val scope: CoroutineScope,
    private val canScrollForward: c1_2<Any?>,
    private val viewportHeightPx: c1_2<Any?>,
    private val listState: v1.e0_2,
    private val lastLoaded: c1_2<Any?>,
    private val variant: Int,
) {
    suspend fun run() {
        // messages is the list given at construction, while messagesState is read live after the
        // wait.
        if (messages.isEmpty()) return
        ChatMessageUtils.bubbleMaxWidth
        // isLoadingMore is fixed at construction; the other three conditions are read from their
        // holders on each run.
        if (conversationId.value == null || !hasMoreMessages.value || isLoadingMore || isLoading.value) return

        // Wait for the next frame before asking for older messages
        z0_2.a(coroutineContext).n { }

        ChatMessageUtils.bubbleMaxWidth
        // Read after the suspension, so changes during the wait count; an empty list or a null id
        // ends run without any call.
        val lastMessage = messagesState.value.lastOrNull()
        if (lastMessage != null) {
            val lastMessageId = lastMessage.id
            if (lastMessageId != null) {
                if (variant == 0) {
                    ChatMessageUtils.scheduleRetry(
                        scope,
                        canScrollForward,
                        isLoading,
                        conversationId,
                        viewportHeightPx,
                        listState,
                        messagesState,
                        lastLoaded,
                        lastMessageId,
                        false
                    )
                } else {
                    ChatMessageUtils.launchSyncIfNeeded(
                        scope,
                        canScrollForward,
                        isLoading,
                        conversationId,
                        viewportHeightPx,
                        listState,
                        messagesState,
                        lastLoaded,
                        lastMessageId,
                        false
                    )
                }
            }
        }
    }
}
