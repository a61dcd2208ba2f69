/*
 * When active, attaches a ChatMessageSync listener to a message query. invoke orders the
 * collection on createdAt with a limit of 50, then builds the listener from the chat identity,
 * every state holder, the scope and the collection itself. It passes the listener to query.b and
 * returns that result wrapped in DisposableWrapper. When inactive it returns NoOpDisposable(0)
 * instead.
 */
package app.chat

import android.content.Context
import app.media.SoundPlayer
import kotlinx.coroutines.CoroutineScope

class SnapshotListenerEffect(
    val isActive: Boolean,
    val collection: cf.c_2,
    val context: Context,
    val chatId: String,
    val peerId: String,
    val onLoaded: j3.y_2<String, ChatMessage>,
    val loadingState: j3.y_2<String, ChatMessage>,
    val messagesState: j3.v_2<String>,
    val cachedMessages: j3.v_2<String>,
    val scope: CoroutineScope,
    val title: String,
    val repository: SoundPlayer,
    val documentPath: String,
    val db: cf.j_2,
    val ownerId: String,
    val ownerName: String,
    val pageState: x2.c1_2<Boolean>,
    val hasMoreState: x2.c1_2<Boolean>,
    val selectedState: x2.c1_2<Boolean>,
    val filterState: x2.c1_2<Boolean>,
    val errorState: x2.c1_2<List<ChatMessage>>,
    val countState: x2.c1_2<ChatMessage?>,
    val sortState: x2.c1_2<Boolean>,
    val refreshState: x2.c1_2<Boolean>,
    val highlightState: x2.c1_2<String?>,
    val statusMap: j3.v_2<String>,
    val unreadState: x2.c1_2<List<ChatMessage>>,
    val pendingList: j3.y_2<String, String>,
    val footerText: String, val expandedState: x2.c1_2<Boolean>
) : Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        // When isActive is false, no query is made and no ChatMessageSync is built, so none of the
        // state holders is touched.
        if (!isActive) return NoOpDisposable(0)

        val collection = this.collection
        // Query on "createdAt", limited to 50 documents
        val query = collection.f(2, "createdAt").e(50L)
        val listener = ChatMessageSync(
            context,
            chatId,
            peerId,
            onLoaded,
            loadingState,
            messagesState,
            cachedMessages,
            scope,
            title,
            repository,
            documentPath,
            db,
            ownerId,
            ownerName,
            pageState,
            hasMoreState,
            selectedState,
            filterState,
            errorState,
            collection,
            countState,
            sortState,
            refreshState,
            highlightState,
            statusMap,
            unreadState,
            pendingList,
            footerText,
            expandedState
        )
        // of.o_2.a and cf.c0_2.INCLUDE go to query.b together with the listener. The value that b
        // returns is kept only inside DisposableWrapper(registration, 2), which is this method's
        // return value.
        val registration = query.b(of.o_2.a, cf.c0_2.INCLUDE, listener)
        return DisposableWrapper(registration, 2)
    }
}
