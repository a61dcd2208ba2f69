/*
 * Finishes a pending message send. It first confirms the message is still the pending one, clears
 * the pending and uploading state, and puts the finished message into the cached and shown lists.
 * It then plays the sent sound and builds the message and conversation field maps. Both writes are
 * registered on the object from firestore.a(), with SubscriptionAction run on success and
 * TaskFailureListener on failure.
 */
package app.chat

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.media.SoundPlayer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.emoji.LinkPreview

class MessageSender(
    val messageRef:            cf.j_2,
    val message:               ChatMessage,
    val imageUrl:              String,
    val context:               Context,
    val cacheKey:              String,
    val scope:                 CoroutineScope,
    val text:                  String,
    val fromUid:               String,
    val toUid:                 String,
    val imageAspectRatio:      Float,
    val createdAt:             Long,
    val firestore:             FirebaseFirestore,
    val pendingMessageIdState: x2.c1_2<String?>,
    val pendingImageState:     x2.c1_2<String?>,
    val uploadingState:        x2.c1_2<Boolean?>,
    val sentMessageState:      x2.c1_2<ChatMessage?>,
    val cachedMessagesState:   x2.c1_2<List<ChatMessage>>,
    val messagesState:         x2.c1_2<List<ChatMessage>>,
    val soundPlayer:           SoundPlayer,
    val replyToMessage:        ChatMessage,
    val linkPreview:           LinkPreview?,
    val conversationRef:       cf.j_2,
    val senderName:            String,
    val auth:                  FirebaseAuth,
    val actionQueue:           ActionQueue,
    val collectionRef:         cf.c_2
) : Runnable {

    override fun run() {
        // Only go on while this message is still the pending one
        if (pendingMessageIdState.value != messageRef.f()) return
        // Clearing happens only after the match check, so a runnable for an older message leaves a
        // newer pending send's state untouched.
        pendingMessageIdState.value = null; pendingImageState.value = null; uploadingState.value = false

        val sending = fromUid
        val receiving = toUid

        // Optimistic local update
        val optimistic = message.copy(imageUrl = imageUrl)
        sentMessageState.value = optimistic
        val currentList = cachedMessagesState.value
        // An entry whose id equals messageRef.f() is replaced in place, otherwise the message is
        // appended, so it appears once; e.g. [a, b] with b matching becomes [a, optimistic].
        val newList     = if (currentList.any { it.id == messageRef.f() })
            currentList.map { if (it.id == messageRef.f()) optimistic else it }
        else
            currentList + optimistic
        // The cache receives the same list that messagesState gets next, so both hold the same
        // order.
        ChatMessageUtils.cacheThreadMessages(context, cacheKey, newList)
        messagesState.value = newList

        // Play the send sound
        scope.launch { soundPlayer.playSent() }

        // Write the message and update the conversation in one batch
        val lastPreview = if (text.isNotBlank()) text else "Photo"
        // attachmentExpiresAtMs is 0 when createdAt is zero or below. Otherwise it is createdAt
        // plus 172_800_000, clamped to Long.MAX_VALUE so the sum cannot overflow; e.g. createdAt
        // 1000 gives 172_801_000.
        val msgData     = mutableMapOf<String, Any?>(
            "fromUid"              to sending,
            "toUid"                to receiving,
            "text"                 to text,
            "imageUrl"             to imageUrl,
            "imageAspectRatio"     to imageAspectRatio,
            "attachmentExpiresAtMs" to if (createdAt > 0L)
                (if (createdAt > Long.MAX_VALUE - 172_800_000L) Long.MAX_VALUE
                else createdAt + 172_800_000L)
            else 0L,
            "createdAt"            to createdAt,
            "seenByAdmin"          to false,
            "seenAt"               to null
        )
        ChatMessageUtils.putReplyFields(msgData, replyToMessage)
        linkPreview?.let { msgData["linkPreview"] = app.media.toMap(it) }

        // The sender is stored as adminUid and the receiver as userUid. lastMessage is the text,
        // or "Photo" when the text is blank.
        val convoData = mapOf(
            "userUid"             to receiving,
            "adminUid"            to sending,
            "updatedAt"           to cf.t_2.b,
            "lastMessage"         to lastPreview,
            "lastMessageFromUid"  to sending,
            "lastMessageToUid"    to receiving,
            "userUnreadCount"     to cf.t_2.d()
        )

        firestore.a().apply {
            c(messageRef, msgData, cf.m0.b)
            c(conversationRef, convoData, cf.m0.c)
            a()
                .addOnSuccessListener(com.google.firebase.storage.i_2(SubscriptionAction(1, senderName, scope, receiving, lastPreview, messageRef, auth, context, sending, imageUrl, actionQueue, collectionRef), 14))
                .addOnFailureListener(TaskFailureListener(actionQueue, 1))
        }
    }
}
