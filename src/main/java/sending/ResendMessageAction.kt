package sending

import android.content.Context
import app.chat.ActionQueue
import app.chat.ChatMessage
import app.chat.FirestoreSyncJob
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * "Resend" in a message's overlay (ChatSelectionBottomBar): the unsent [message] of the thread [chatId] is written
 * again under its own id, as a typed text is (FirestoreSyncJob: encrypted where both sides have keys, then pushed to
 * the peer, signed [userName]); [messagesState] is the thread's list it is kept in. The overlay closes.
 */
class ResendMessageAction(
    private val scope: CoroutineScope, private val message: ChatMessage, private val chatId: String,
    private val messagesState: x2.c1_2<Any?>, private val userName: String, private val context: Context,
    private val openState: x2.c1_2<Any?>, private val selectedState: x2.c1_2<Any?>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        openState.value = false
        selectedState.value = null
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        val firestore = FirebaseFirestore.getInstance()
        val chatDoc = firestore.collection("direct_chats").document(chatId)
        val messages = chatDoc.collection("messages")
        scope.launch(
            block = FirestoreSyncJob(
                uid, message.toUid, chatDoc, message.toUid, message.text, null, message, firestore, messages.document(message.id),
                FirebaseAuth.getInstance(), context, chatId, messages, chatId, j3.y_2(),
                messagesState as androidx.compose.runtime.MutableState<List<ChatMessage>>, message.createdAt, userName, j3.v_2(),
                x2.MutableStateJoin(null), ActionQueue(),
            )
        )
    }
}
