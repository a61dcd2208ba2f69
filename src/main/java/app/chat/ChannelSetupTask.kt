package app.chat

import android.content.Context
import android.widget.Toast
import app.emoji.SettingsStore
import app.firestore.CollectionReference
import app.firestore.DocumentRef
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The server write of a text that MessageSender2 sent (on ChatScopeHolder.appScope): the message
 * [message] under [newRef] and the thread's summary on [chatDoc] from [senderUid] to [recipientUid],
 * then a push to [recipientUid]; a link in the text gets its preview written by LinkPreviewTask. A
 * failed write drops the message from the thread ([messagesState], the pending [cache] and [sentIds]),
 * ends its flight in [flightState] and tells why.
 */
class ChannelSetupTask(
    private val chatDoc: DocumentRef,
    private val newRef: DocumentRef,
    private val message: Map<String, Any?>,
    private val url: String?,
    private val messagesRef: CollectionReference,
    private val recipientUid: String,
    private val senderUid: String,
    private val body: String,
    private val auth: FirebaseAuth,
    private val context: Context,
    private val cacheKey: String,
    private val cache: j3.y_2<Any?, Any?>,
    private val sentIds: j3.v_2<Any?>,
    private val messagesState: app.state2.MutableState<List<ChatMessage>>,
    private val flightState: app.state2.MutableState<ChatOutgoingTextFlight?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            newRef.set(message).await()
            chatDoc.set(
                ChatMessageUtils.sentMessageSummary(body, senderUid, recipientUid),
                SetOptions.merge(),
            ).await()
            cache.remove(newRef.id)
            if (url != null) {
                val local = messagesState.value.firstOrNull { it.id == newRef.id }
                if (local != null) LinkPreviewTask(url, messagesRef, local, 3).invoke(scope)
            }
            ChatMessageUtils.sendChatNotification(
                recipientUid, body, newRef.id, ChatMessageUtils.resolveUserName(auth, "New message"),
                SettingsStore.getProfileImageUrl(context, senderUid), null,
            )
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            withContext(Dispatchers.Main.immediate) {
                cache.remove(newRef.id)
                sentIds.remove(newRef.id)
                val left = messagesState.value.filterNot { it.id == newRef.id }
                messagesState.value = left
                ChatMessageUtils.cacheAndPublishMessages(context, cacheKey, left)
                if (flightState.value?.messageId == newRef.id) flightState.value = null
                Toast.makeText(context, error.message ?: "Message not sent.", Toast.LENGTH_LONG).show()
            }
        }
    }
}
