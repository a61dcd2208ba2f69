package app.chat

import android.content.Context
import app.backup.E2eeSessionManager
import app.backup.SignalEncryptedPayload
import org.json.JSONObject

/**
 * The readable side of a thread's encrypted messages, as its background decryption (CacheRefreshJob)
 * calls it: the payload decrypted with the signed-in user's keys, read back into its fields, and kept
 * on this device so that the message reads again without its session.
 */
internal object FlashFileManager {
    /** Decrypts [message] of [chatId] for [ownerUid] (the sender is the message's own); throws when it cannot. */
    suspend fun CoroutineExecutor(
        context: Context,
        ownerUid: String,
        peerUid: String,
        chatId: String,
        message: ChatMessage,
        payload: SignalEncryptedPayload,
    ): DirectEncryptedContent {
        val plaintext = E2eeSessionManager.decryptWithCache(context, ownerUid, message.fromUid, chatId, message.id, payload)
        val json = JSONObject(plaintext.decodeToString())
        fun optional(key: String) = json.optString(key).takeIf { it.isNotBlank() }
        return DirectEncryptedContent(
            text = json.optString("text"),
            replyToMessageId = optional("replyToMessageId"),
            replyToSenderUid = optional("replyToSenderUid"),
            replyToText = json.optString("replyToText"),
            replyToImageUrl = optional("replyToImageUrl"),
        )
    }

    /** Keeps a decrypted text as [chatId]'s preview on this device (what the chats list shows for it). */
    fun AssetTask(context: Context, ownerUid: String, chatId: String, content: DirectEncryptedContent) {
        if (content.text.isNotBlank()) E2eeSessionManager.savePreviewText(context, ownerUid, chatId, content.text)
    }
}
