package com.quatetix.messenger.util

import android.content.Context
import app.backup.E2eeSessionManager
import app.backup.SecureChatRecovery
import app.backup.SignalEncryptedPayload
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONObject
import kotlin.coroutines.cancellation.CancellationException

object MessageDecryptor {
    /**
     * The text of an end-to-end encrypted chat message for its notification, or [fallback] (the
     * preview the push carried) when it cannot be had. As app.media.DirectChatFetchLambda does for the
     * chat's latest messages: the message document direct_chats/{chatId}/messages/{messageId} must be
     * from [senderUid] to [recipientUid], carry a Signal ciphertext of a known type and lie outside the
     * account's unrecoverable history; it is decrypted through the recipient's Signal session
     * (E2eeSessionManager.decryptWithCache, which prepares secure chat first and caches the plaintext),
     * and the JSON payload's "text", whitespace collapsed and capped at 600 characters, is kept as the
     * chat's preview. Any failure on the way gives [fallback], and so does a text not had within 10 s (the
     * first commit's ChatTaskLambda kind 1, out, caps this resolver at 10 s so the push is not held).
     */
    suspend fun decryptForNotification(
        context: Context,
        recipientUid: String,
        chatId: String,
        senderUid: String,
        messageId: String,
        fallback: String,
    ): String {
        val text = withTimeoutOrNull(10_000L) { try {
            val appContext = context.applicationContext
            val document = FirebaseFirestore.getInstance()
                .collection("direct_chats").document(chatId)
                .collection("messages").document(messageId)
                .get().await()
            val ciphertext = document.getString("ciphertext").orEmpty()
            val type = (document.get("ciphertextType") as? Number)?.toInt() ?: 0
            check(document.exists() && ciphertext.isNotBlank() && type > 0) { "No encrypted message to show" }
            check(document.getString("fromUid") == senderUid && document.getString("toUid") == recipientUid) {
                "The message is not from this sender to this recipient"
            }
            val createdAt = when (val stamp = document.get("createdAt")) {
                is Timestamp -> stamp.toDate().time
                is Number -> stamp.toLong()
                else -> 0L
            }
            val cutoff = SecureChatRecovery.getUnrecoverableHistoryCutoff(appContext, recipientUid)
            check(cutoff <= 0L || createdAt !in 1L..cutoff) { "The message is in unrecoverable history" }
            val payload = SignalEncryptedPayload(
                ciphertext,
                type,
                (document.get("encryptionVersion") as? Number)?.toInt() ?: 1,
            )
            val plaintext = E2eeSessionManager.decryptWithCache(appContext, recipientUid, senderUid, chatId, messageId, payload)
            JSONObject(plaintext.decodeToString()).optString("text")
                .replace(Regex("\\s+"), " ").trim().take(600)
                .takeIf { it.isNotBlank() }
                ?.also { E2eeSessionManager.savePreviewText(appContext, recipientUid, chatId, it) }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (_: Throwable) {
            null
        } }
        return text ?: fallback
    }
}
