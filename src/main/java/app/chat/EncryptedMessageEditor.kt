/*
 * Saves an edit to an end-to-end encrypted direct message. The new text and the original reply
 * fields are encoded, encrypted for the peer and cached locally as plaintext. The ciphertext is
 * then written to the message document, with the plaintext text and linkPreview fields set to
 * cf.t_2.a. Only after that write completes is the updated list cached and published, the
 * conversation summary optionally updated and the preview text stored. The class at the end wraps
 * the function as a suspend block that maps its fields onto the parameters.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.backup.E2eeSessionManager
import app.backup.SecureChatRecovery
import app.backup.ensureSecureChat
import app.media.buildLinkPreview
import app.media.findFirstUrl
import kotlinx.coroutines.tasks.await

/**
 * messageId is used as the edited text, both in the encrypted payload and in the local copy. The
 * message's own id always comes from originalMessage.id.
 */
private suspend fun EncryptedMessageEditor(
    messageId: String,
    originalMessage: ChatMessage,
    context: Context,
    currentUid: String,
    recipientUid: String,
    chatId: String,
    editedAt: Long,
    chatRepository: cf.c_2,
    chatPath: String,
    notifyRecipient: Boolean,
    conversationRef: cf.j_2,
    messagesState: MutableState<List<ChatMessage>>,
) {
    // Every step, including the awaited writes, runs inside this try, so any failure shows a
    // toast. Finished steps are not rolled back: a failed summary update leaves the edit saved and
    // displayed.
    try {
        val payload = ChatMessageUtils.encodeEncryptedContent(
            DirectEncryptedContent(
                text = messageId,
                replyToMessageId = originalMessage.replyToMessageId,
                replyToSenderUid = originalMessage.replyToSenderUid,
                replyToText = originalMessage.replyToText,
                replyToImageUrl = originalMessage.replyToImageUrl,
            )
        )
        val encrypted = E2eeSessionManager.encryptForPeer(
            context = context,
            ownerId = currentUid,
            recipientId = recipientUid,
            plaintext = payload,
        )
        // The plaintext is cached before any network call, so it stays cached even if the remote
        // update later fails.
        E2eeSessionManager.cacheDecrypted(
            context = context,
            ownerId = currentUid,
            chatId = chatId,
            messageId = originalMessage.id,
            payload = payload,
        )

        // The preview is rebuilt from the first URL in the new text, or is null when there is
        // none, so an edit that removes the link also removes its preview.
        val linkPreview = findFirstUrl(messageId)?.let(::buildLinkPreview)
        // copy keeps the id, the reply data and every other original field, and replaces only the
        // text, the encryption fields, the edit time and the preview.
        val updatedMessage = originalMessage.copy(
            text = messageId,
            encryptedPayload = encrypted.ciphertext,
            encryptedType = encrypted.type,
            encryptionVersion = encrypted.version,
            editedAt = editedAt,
            linkPreview = linkPreview,
        )

        // The local list is taken before the remote update is awaited.
        val nextMessages = messagesState.value.map { message ->
            if (message.id == originalMessage.id) updatedMessage else message
        }

        // Stores the new ciphertext and removes the plain text fields.
        chatRepository.n(originalMessage.id)
            .j(
                mapOf(
                    "ciphertext" to encrypted.ciphertext,
                    "ciphertextType" to encrypted.type,
                    "encryptionVersion" to encrypted.version,
                    "e2ee" to true,
                    "editedAt" to editedAt,
                    "text" to cf.t_2.a,
                    "linkPreview" to cf.t_2.a,
                )
            )
            .await()

        // The cache and state are updated only after await returns, so a rejected remote write
        // leaves the displayed list untouched.
        ChatMessageUtils.cacheThreadMessages(context, chatPath, nextMessages)
        messagesState.value = nextMessages

        // The summary uses the fixed label "Encrypted message" and never the edited text.
        if (notifyRecipient) {
            conversationRef.g(
                mapOf(
                    "lastMessage" to "Encrypted message",
                    "lastMessageFromUid" to currentUid,
                    "lastMessageToUid" to recipientUid,
                    "updatedAt" to cf.t_2.b,
                ),
                cf.m0.c,
            ).await()
        }

        E2eeSessionManager.savePreviewText(
            context = context,
            uid = currentUid,
            chatId = chatId,
            text = messageId,
        )
        // runCatching swallows any failure here, so it never reaches the toast.
        runCatching { SecureChatRecovery.ensureSecureChat(context, currentUid) }
    } catch (t: Throwable) {
        Toast.makeText(context, t.message ?: "Secure edit could not be saved", Toast.LENGTH_LONG).show()
    }
}

/**
 * SendMessageAction's save of an edit to an encrypted message, as a block it launches: the edit above
 * with the action's names.
 */
class EncryptedMessageEditor(
    private val trimmedText: String,
    private val original: ChatMessage,
    private val context: Context,
    private val currentUserId: String,
    private val senderName: String,
    private val roomName: String,
    private val currentTimeMillis: Long,
    private val chatRef: app.firestore.CollectionReference,
    private val chatKey: String,
    private val shouldUpdateSummary: Boolean,
    private val document: com.google.firebase.firestore.DocumentReference,
    private val messagesState: MutableState<List<ChatMessage>>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Casting chatRef and document happens before the function's try, so a mismatched runtime type
     * throws ClassCastException to the caller instead of showing a toast.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = EncryptedMessageEditor(
        messageId = trimmedText, originalMessage = original, context = context, currentUid = currentUserId,
        recipientUid = senderName, chatId = roomName, editedAt = currentTimeMillis, chatRepository = chatRef as cf.c_2,
        chatPath = chatKey, notifyRecipient = shouldUpdateSummary, conversationRef = document as cf.j_2, messagesState = messagesState,
    )
}
