/*
 * Finishes sending a chat message whose imageUrl is already known. It first checks that textState
 * still names this message, then updates local state and the thread cache and plays a sound. Only
 * after that does it write the message and the thread summary to Firestore in one batch. textState
 * acts as a one-shot guard: it is cleared right away, so a repeated run stops at the first check.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.emoji.LinkPreview
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import app.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendMessageTask(
    private val currentUser: DocumentReference,
    private val draftMessage: ChatMessage2,
    private val imageUrl: String,
    private val appContext: Context,
    private val cacheKey: String,
    private val scope: CoroutineScope,
    private val text: String,
    private val fromUid: String,
    private val toUid: String,
    private val aspectRatio: Float,
    private val createdAtMs: Long,
    private val lastSeenKey: String,
    private val firestore: FirebaseFirestore,
    private val textState: MutableState<String?>,
    private val sendingState: MutableState<ChatMessage2?>,
    private val isSendingState: MutableState<Boolean?>,
    private val sentMessageState: MutableState<ChatMessage2?>,
    private val messagesState: MutableState<List<ChatMessage2>>,
    private val chatsState: MutableState<List<ChatMessage2>?>,
    private val refresher: SoundPlayer,
    private val senderInfo: ChatMessage2,
    private val linkPreview: LinkPreview?,
    private val adminUser: DocumentReference,
    private val uploadPath: String,
    private val auth: FirebaseAuth,
    private val errorHandler: ActionQueue,
    private val userRepo: CollectionReference,
    private val fileName: String
) : Runnable {

    override fun run(): Unit {
        // If textState now holds another message's id, or has already been cleared, nothing
        // happens.
        if (textState.value != currentUser.id) return

        textState.value = null
        sendingState.value = null
        isSendingState.value = false

        // The sent copy carries the remote image URL and drops the local URI.
        val sentMessage = draftMessage.copy(
            imageUrl = imageUrl,
            localImageUri = null
        )

        sentMessageState.value = sentMessage

        val currentMessages = messagesState.value

        // A row whose id matches the message is replaced in place, so an optimistic placeholder is
        // not duplicated. An empty list or one without a match gets the message appended.
        val updatedMessages = when {
            messagesState.value.isEmpty() -> {
                currentMessages + sentMessage
            }

            messagesState.value.any { it.id == currentUser.id } -> {
                messagesState.value.map { message ->
                    if (message.id == currentUser.id) sentMessage else message
                }
            }

            else -> {
                currentMessages + sentMessage
            }
        }

        ChatMessageUtils.cacheThreadMessages(appContext, cacheKey, updatedMessages)

        // The new list goes to chatsState. messagesState itself is not reassigned here.
        chatsState.value = updatedMessages

        scope.launch {
            refresher.playSent()
        }

        // A message with blank text shows as "Photo" in the thread summary.
        val tierId = if (text.isBlank()) "Photo" else text

        val sentAtMs = createdAtMs
        // Attachments expire two days after sending; saturate instead of overflowing.
        val hideAfterMs = if (sentAtMs > 0L) {
            if (sentAtMs > Long.MAX_VALUE - 172_800_000L) {
                Long.MAX_VALUE
            } else {
                // For example, createdAtMs 1_000 gives 172_801_000.
                sentAtMs + 172_800_000L
            }
        } else {
            // A zero or negative creation time stores 0 instead of an expiry.
            0L
        }
        val quantity = mutableMapOf<String, Any?>(
            "fromUid" to fromUid,
            "toUid" to toUid,
            "text" to text,
            "imageUrl" to imageUrl,
            "imageAspectRatio" to aspectRatio,
            "attachmentExpiresAtMs" to hideAfterMs,
            "createdAt" to createdAtMs,
            "seenByAdmin" to false,
            "seenAt" to null
        )

        // Reply fields from senderInfo are merged into the same map before it is written.
        ChatMessageUtils.putReplyFields(quantity, senderInfo)

        if (linkPreview != null) {
            quantity["linkPreview"] = app.media.toMap(linkPreview)
        }

        // lastSeenKey is a caller-chosen field name, so the thread document's last-seen field
        // varies by sender.
        val size = mapOf(
            "userUid" to fromUid,
            "adminUid" to toUid,
            "updatedAt" to FieldValue.serverTimestamp(),
            "lastMessage" to tierId,
            "lastMessageFromUid" to fromUid,
            "lastMessageToUid" to toUid,
            lastSeenKey to cf.t_2.d()
        )

        // Batching means the message and the thread summary are committed together or not at all.
        val context = firestore.batch()

        context.set(currentUser, quantity, SetOptions.b)

        // The two documents use different SetOptions values.
        context.set(adminUser, size, SetOptions.c)

        val slot = context.commit()

        // The user's variant (mode 0) of the notification MessageSender's admin send gives (mode 1).
        val onCommitted = SubscriptionAction(
            0, uploadPath, scope, tierId, fromUid, currentUser, auth, appContext, imageUrl, toUid, errorHandler, userRepo
        )

        // Success goes to SubscriptionAction; a failed commit drains the queue (TaskFailureListener).
        slot.addOnSuccessListener { onCommitted(it) }
            .addOnFailureListener(TaskFailureListener(errorHandler, 0))
    }
}
