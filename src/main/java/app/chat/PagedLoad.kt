package app.chat

import com.google.firebase.firestore.Query
import com.google.firebase.firestore.QuerySnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

/** Messages a page holds (a guess: no caller shows the count). */
private const val PAGE_SIZE = 50L

/**
 * One page of a thread's messages, read as the thread's own page loading reads it (ChatMessageUtils.loadPrevious):
 * the messages of [source] (the thread's messages query) older than [before], or its latest when [before] is null,
 * oldest first, at most [PAGE_SIZE], each as ChatMessageUtils.messageFromSnapshot reads it, an encrypted one as
 * "Message encrypted" until the thread's decryption reaches it. A failed read is an empty page. This is the compiled
 * form PagedLoadContinuation re-enters with null values and itself: the continuation keeps [source] and [before]
 * across the read.
 */
fun loadPage(source: Query?, before: ChatMessage?, continuation: Continuation<Any?>): Any? {
    val state = (continuation as? PagedLoadContinuation)?.takeIf { it.flags and Int.MIN_VALUE != 0 }
        ?.also { it.flags -= Int.MIN_VALUE } ?: PagedLoadContinuation(continuation)
    val snapshot: Any?
    if (state.flags == 0) {
        val query = source ?: return emptyList<ChatMessage>()
        state.state0 = query
        state.state1 = before
        state.flags = 1
        val read: suspend () -> Any? = {
            try {
                (if (before != null) query.whereLessThan("createdAt", before.createdAt) else query)
                    .orderBy("createdAt").limitToLast(PAGE_SIZE).get().await()
            } catch (cancelled: CancellationException) {
                throw cancelled
            } catch (_: Exception) {
                null
            }
        }
        snapshot = read.startCoroutineUninterceptedOrReturn(state)
        if (snapshot === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    } else {
        snapshot = state.result
    }
    val edge = state.state1 as ChatMessage?
    return (snapshot as? QuerySnapshot)?.documents.orEmpty().map(ChatMessageUtils::pageMessage).filter { it.id != edge?.id }
}
