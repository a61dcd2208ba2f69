package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope

/**
 * The chat input's send (MediaEditorContent2's 28-value call): SendMessageAction's values in its order, without the
 * five it repeats or reads elsewhere. The peer's uid ([peerId]) is also the message's toUid and the room id, as
 * DirectChatScreen hands them; [chatKey] is also the room name; the store is [document]'s; the sender's name is the
 * signed-in user's display name ("New message" without one, as DirectChatScreen signs it).
 */
@Suppress("UNCHECKED_CAST")
class MediaUploadAction(
    private val editingState: x2.c1_2<ChatMessage?>,
    private val editDraftState: x2.c1_2<*>,
    private val currentUserId: String,
    private val context: Context,
    private val chatKey: String,
    private val messagesRef: cf.c_2,
    private val scope: CoroutineScope,
    private val document: app.firestore.DocumentRef,
    private val peerId: String,
    private val messagesState: x2.c1_2<*>,
    private val queue: ActionQueue,
    private val inputState: x2.c1_2<*>,
    private val replyState: x2.c1_2<*>,
    private val pendingMap: j3.y_2<Any?, Any?>,
    private val pendingIds: j3.v_2<Any?>,
    private val sentIds: j3.v_2<Any?>,
    private val sentMap: j3.y_2<Any?, Any?>,
    private val clock: x2.j1_2,
    private val sentEditingState: x2.c1_2<*>,
    private val jobState: x2.c1_2<*>,
    private val flightState: x2.c1_2<*>,
    private val waitingState: x2.c1_2<*>,
    private val autoOpenState: x2.c1_2<*>,
    private val listState: ChatViewModel,
    private val scrollListState: x2.c1_2<*>,
    private val scrollState: x2.c1_2<*>,
    private val soundPlayer: SoundPlayer,
    private val auth: FirebaseAuth,
) : () -> Unit {
    override fun invoke() {
        val myName = auth.currentUser?.displayName?.takeIf { it.isNotBlank() } ?: "New message"
        SendMessageAction(
            editingState, editDraftState as MutableState<Any?>, currentUserId, scope, context, chatKey, messagesRef, document,
            peerId, messagesState as MutableState<List<ChatMessage>>, peerId, chatKey, inputState as MutableState<String>,
            replyState as MutableState<Any?>, pendingMap, pendingIds, sentIds, sentMap, queue, clock,
            sentEditingState as MutableState<Any?>, jobState as MutableState<Any?>, flightState as MutableState<Any?>,
            waitingState as MutableState<Any?>, autoOpenState as MutableState<Any?>, listState,
            scrollListState as MutableState<Any?>, scrollState as MutableState<Any?>, soundPlayer, peerId, document.firestore, auth,
            myName,
        ).invoke()
    }
}
