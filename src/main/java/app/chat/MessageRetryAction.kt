/*
 * Retries one message identified by text. It stops early on blank text, on a zero messageId, or
 * when f_2.c holds for sendingState. When itemsState lacks the message it fetches it remotely,
 * then resets the loading, error, flag and selection states before calling callback. The items and
 * the remote lookup match on the String in text, while the Long messageId is only checked for zero
 * and passed to callback.
 */
package app.chat

import android.content.Context
import app.firestore.c_2
import app.firestore.k_2
import i5.f_2
import kotlinx.coroutines.Job
import kotlinx.coroutines.tasks.await
import v1.e0_2
import app.state2.c1_2
import app.state2.z0_2
import kotlin.coroutines.coroutineContext

internal class MessageRetryAction(
    private val text: String?,
    private val messageId: Long,
    private val context: Context,
    private val conversationId: String,
    private val store: e0_2,
    private val callback: (Long) -> Unit,
    private val sendingState: c1_2<f_2>,
    private val errorState: c1_2<String?>,
    private val jobState: c1_2<Job?>,
    private val itemsState: c1_2<List<ChatMessage>>,
    private val chatApi: c_2,
    private val loadingState: c1_2<Boolean>,
    private val loadError: c1_2<String?>,
    private val flagState: c1_2<Boolean>,
    private val selectedState: c1_2<Set<Long>>,
    private val pendingFlag: c1_2<Boolean>,
    private val enabledState: c1_2<Boolean>,
    private val blockedState: c1_2<Boolean>,
) {
    suspend operator fun invoke() {
        // The local messageId shadows the Long field and holds text, so the field is reachable
        // only as this.messageId.
        val messageId = text?.takeIf { it.isNotBlank() } ?: return
        if (this.messageId == 0L) {
            return
        }
        if (f_2.c(sendingState.value.a, 0f)) {
            return
        }
        errorState.value = null
        jobState.value?.cancel()

        var messages = itemsState.value
        val hasMessage = messages.any { it.id == messageId }
        var doc: k_2? = null

        if (!hasMessage) {
            doc = try {
                // Any failure of the fetch, cancellation included, leaves doc null, and a null doc
                // later suppresses the not-found callback.
                chatApi.n(messageId).e(1).await()
            } catch (_: Throwable) {
                null
            }
            // Only a doc whose b() holds is mapped, merged into the list, cached and published to
            // itemsState.
            val existing = doc?.takeIf { it.b() }
            if (existing != null) {
                val mapped = ChatMessageUtils.messageFromSnapshot(existing)
                val newItems = ChatMessageUtils.mergeItems(messages, listOf(mapped))
                ChatMessageUtils.cacheThreadMessages(context, conversationId, newItems)
                messages = newItems
                itemsState.value = newItems
            }
        }

        val index = messages.indexOfFirst { it.id == messageId }
        if (index < 0) {
            // callback fires here only after a fetch that returned a doc whose b() is false, while
            // enabledState is on and blockedState is off; an item already in the list never
            // reaches this branch.
            if (doc != null && !doc.b() && enabledState.value && !blockedState.value) {
                callback(this.messageId)
            }
            return
        }

        loadingState.value = true
        loadError.value = null
        ChatMessageUtils.setFlagValue(flagState, false)
        selectedState.value = emptySet()
        pendingFlag.value = false

        z0_2.a(coroutineContext).n { }
        // index is the position after any merge above.
        val shouldInvoke = ChatMessageUtils.isMemberPresent(store, index, messageId)
        if (shouldInvoke) {
            callback(this.messageId)
        }
    }
}
