package app.backup

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/**
 * Encrypts [plaintext] from [ownerId] for [peerId] and keeps the plaintext on this device under the
 * message [messageDoc] of [chatId] (the sender cannot decrypt its own ciphertext), as FirestoreSyncJob
 * does for a secure text. Gives the payload the message is written with.
 */
class SignalEncryptedPayload2(
    private val context: Context,
    private val ownerId: String,
    private val peerId: String,
    private val plaintext: ByteArray,
    private val chatId: String,
    private val messageDoc: cf.j_2,
) : suspend (CoroutineScope) -> SignalEncryptedPayload {
    override suspend fun invoke(scope: CoroutineScope): SignalEncryptedPayload {
        val payload = E2eeSessionManager.encryptForPeer(context, ownerId, peerId, plaintext)
        E2eeSessionManager.cacheDecrypted(context, ownerId, chatId, messageDoc.f(), plaintext)
        return payload
    }
}

/** Keeps [text] as the thread [chatId]'s preview for [ownerId] (the list shows it for an encrypted thread). */
class SignalEncryptedPayload3(
    private val context: Context,
    private val ownerId: String,
    private val chatId: String,
    private val text: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        E2eeSessionManager.savePreviewText(context, ownerId, chatId, text)
    }
}
