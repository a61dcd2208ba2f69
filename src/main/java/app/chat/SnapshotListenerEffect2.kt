/*
 * When invoked, registers a snapshot listener on a limited form of query and returns that
 * registration wrapped in DisposableWrapper. The limited query comes from calling f(2,
 * "createdAt") and then e(50L) on query. Every field of this class, including the unlimited query
 * and sourceQuery, is handed to ConversationSnapshotListener, which receives the results.
 */
package app.chat

import android.content.Context
import app.media.SoundPlayer
import kotlinx.coroutines.CoroutineScope

class SnapshotListenerEffect2(
    val context: Context,
    val query: cf.c_2,
    val sourceQuery: cf.j_2,
    val clock: SoundPlayer,
    val listenerRef: j3.v_2<*>,
    val resultRef: j3.v_2<*>,
    val firstState: j3.y_2<*, *>,
    val secondState: j3.y_2<*, *>,
    val userId: String,
    val chatId: String,
    val peerId: String,
    val scope: CoroutineScope,
    val loadingState: x2.c1_2<Boolean>,
    val errorState: x2.c1_2<String?>,
    val readState: x2.c1_2<ReadState>,
    val sendState: x2.c1_2<SendState>,
    val pendingState: x2.c1_2<Int>,
    val retryState: x2.c1_2<Boolean>,
    val typingState: x2.c1_2<TypingState?>,
    val presenceState: x2.c1_2<PresenceState?>,
    val draftState: x2.c1_2<DraftState?>,
    val mutedState: x2.c1_2<Boolean>,
    val archivedState: x2.c1_2<Boolean>,
) : Function1<x2.k0_2, Any> {
    override fun invoke(effectScope: x2.k0_2): Any {
        // Latest 50 documents ordered by creation time
        val limitedQuery =
            query.f(2, "createdAt").e(50L)
        // The value returned by b is wrapped together with 1; b also receives of.o_2.a and
        // cf.c0_2.INCLUDE. The listener is built from the original query, not limitedQuery, so it
        // sees no limit or ordering through its own reference.
        return DisposableWrapper(
            limitedQuery.b(
                of.o_2.a,
                cf.c0_2.INCLUDE,
                ConversationSnapshotListener(
                    context,
                    query,
                    sourceQuery,
                    clock,
                    listenerRef,
                    resultRef,
                    firstState,
                    secondState,
                    userId,
                    chatId,
                    peerId,
                    scope,
                    loadingState,
                    errorState,
                    readState,
                    sendState,
                    pendingState,
                    retryState,
                    typingState,
                    presenceState,
                    draftState,
                    mutedState,
                    archivedState,
                ),
            ),
            1,
        )
    }
}
