package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import app.backup.E2eeSessionManager
import app.emoji.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import bare.J3 as j3

/**
 * The server write of a text sent in a one-to-one thread (SendMessageAction queues it on [sender];
 * FirestoreSyncLauncher starts it). [currentUserId] sends to [senderName] (the peer's uid) in the
 * thread [roomName]; [document] is the thread's document, [newDocRef] the message's, named when it
 * was shown. Where both sides have secure-chat keys (the peer's device bundle is published and this
 * device holds an identity), the text goes out encrypted (E2eeSessionManager, written by ChatWriter)
 * and its plaintext is kept on this device; otherwise it is written as it is. Both write the message
 * and the thread's summary in one batch. Once written, the peer gets a push (sendChatNotification);
 * a failed write drops the message and says so (FailedSendCleanup, as ConversationSetup does). Either
 * way the queue goes on with the next message.
 */
class FirestoreSyncJob(
    private val currentUserId: String,
    private val senderName: String,
    private val document: com.google.firebase.firestore.DocumentReference,
    private val roomId: String,
    private val trimmedInput: String,
    private val replyTarget: ChatMessage?,
    private val optimisticMessage: ChatMessage,
    private val firestore: FirebaseFirestore,
    private val newDocRef: com.google.firebase.firestore.DocumentReference,
    private val auth: FirebaseAuth,
    private val context: Context,
    private val chatKey: String,
    private val chatRef: app.firestore.CollectionReference,
    private val roomName: String,
    private val pendingMap: j3.y_2,
    private val messagesState: MutableState<List<ChatMessage>>,
    private val timestamp: Long,
    private val authorId: String,
    private val sentIds: j3.v_2,
    private val chatGate: MutableState<Any?>,
    private val sender: ActionQueue,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        var secure = false
        try {
            val participants = listOf(currentUserId, senderName).sorted()
            secure = withContext(Dispatchers.IO) { peerHasKeys() }
            val batch = firestore.batch()
            if (secure) {
                val plaintext = ChatMessageUtils.encodeEncryptedContent(
                    DirectEncryptedContent(
                        text = trimmedInput,
                        replyToMessageId = optimisticMessage.replyToMessageId,
                        replyToSenderUid = optimisticMessage.replyToSenderUid,
                        replyToText = optimisticMessage.replyToText,
                        replyToImageUrl = optimisticMessage.replyToImageUrl,
                    )
                )
                val payload = withContext(Dispatchers.IO) {
                    E2eeSessionManager.encryptForPeer(context, currentUserId, senderName, plaintext)
                }
                // The sender cannot decrypt its own ciphertext: its plaintext stays on this device.
                E2eeSessionManager.cacheDecrypted(context, currentUserId, roomName, newDocRef.id, plaintext)
                ChatWriter(newDocRef as cf.j_2, currentUserId, senderName, payload, timestamp, document as cf.j_2, participants, UNREAD_FIELD)
                    .writeTo(batch)
            } else {
                val message = mutableMapOf<String, Any?>(
                    "fromUid" to currentUserId,
                    "toUid" to senderName,
                    "text" to trimmedInput,
                    "createdAt" to timestamp,
                    "seenByAdmin" to false,
                    "seenAt" to null,
                )
                message.putAll(ChatMessageUtils.buildReplyFields(optimisticMessage))
                optimisticMessage.linkPreview?.let { message["linkPreview"] = app.media.toMap(it) }
                batch.set(newDocRef, message)
                batch.set(
                    document,
                    ChatMessageUtils.chatSummaryMap(optimisticMessage, currentUserId, senderName) + mapOf(
                        "participants" to participants,
                        "participantA" to participants[0],
                        "participantB" to participants[1],
                        "userUid" to currentUserId,
                        "adminUid" to senderName,
                        UNREAD_FIELD to com.google.firebase.firestore.FieldValue.increment(1L),
                    ),
                    com.google.firebase.firestore.SetOptions.merge(),
                )
            }
            batch.commit().await()
            ChatMessageUtils.sendChatNotification(
                senderName,
                if (secure) "New message" else trimmedInput,
                newDocRef.id,
                authorId,
                SettingsStore.getProfileImageUrl(context, currentUserId),
                null,
            )
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (error: Throwable) {
            ChatMessageCache.deleteMessage(context.applicationContext, chatKey, newDocRef.id)
            withContext(Dispatchers.Main.immediate) {
                // The dropped text's flight ends with it. FailedSendCleanup's selection is the screen's
                // picked message, which this job is not handed: it gets none.
                if ((chatGate.value as? ChatOutgoingTextFlight)?.messageId == newDocRef.id) chatGate.value = null
                @Suppress("UNCHECKED_CAST")
                FailedSendCleanup(pendingMap, newDocRef as cf.j_2, sentIds, context, error, messagesState as x2.c1_2<Any?>, x2.MutableStateJoin<Any?>(null), if (secure) 1 else 0).run()
            }
        } finally {
            withContext(Dispatchers.Main.immediate + NonCancellable) { sender.drain() }
        }
    }

    /** Whether the peer has published a secure-chat device and this device holds an identity to send with. */
    private suspend fun peerHasKeys(): Boolean =
        E2eeSessionManager.hasIdentity(context, currentUserId) &&
            firestore.collection("e2ee_devices").document(senderName).collection("devices").document("1").get().await().exists()

    private companion object {
        /** The recipient's unread count on the thread's document (ChatWriter's summary counts it there too). */
        const val UNREAD_FIELD = "adminUnreadCount"
    }
}
