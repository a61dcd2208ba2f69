package app.chat

import android.content.Context
import app.firestore.QuerySnapshot
import app.media.SoundPlayer
import com.google.firebase.firestore.EventListener
import com.google.firebase.firestore.FirebaseFirestoreException
import kotlinx.coroutines.CoroutineScope

/** The open conversation's read receipt state (SnapshotListenerEffect2 keeps it; no file reads a member of it). */
class ReadState

/** The open conversation's send state (as ReadState). */
class SendState

/** The peer's typing state (as ReadState). */
class TypingState

/** The peer's presence state (as ReadState). */
class PresenceState

/** The conversation's draft state (as ReadState). */
class DraftState

/**
 * The listener SnapshotListenerEffect2 registers on the conversation's latest 50 messages: a snapshot ends the
 * loading, clears the error and puts its documents in [resultRef]; an error ends the loading and keeps its message
 * in [errorState]. The other states are kept as given.
 */
class ConversationSnapshotListener(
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
) : EventListener<QuerySnapshot> {
    @Suppress("UNCHECKED_CAST")
    override fun onEvent(snapshot: QuerySnapshot?, error: FirebaseFirestoreException?) {
        loadingState.value = false
        if (error != null || snapshot == null) {
            errorState.value = error?.message
            return
        }
        errorState.value = null
        val documents = resultRef as j3.v_2<Any?>
        documents.clear()
        documents.addAll(snapshot.documents)
    }
}
