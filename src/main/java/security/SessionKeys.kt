package security

import android.content.Context
import app.backup.E2eeSessionManager

/**
 * The secure chat's session keys as ChatTaskLambda kinds 11 and 12 call them. encrypt and cacheSent are the build's
 * E2eeSessionManager.encryptForPeer (owner, recipient, plaintext) and cacheDecrypted (owner, chat, message, bytes:
 * the sent plaintext kept so the sender can read it again). saveSession (a session by chat id with two values) is in
 * no file: it throws.
 */
object SessionKeys {
    suspend fun encrypt(context: Context, ownerId: String, recipientId: String, plaintext: ByteArray) =
        E2eeSessionManager.encryptForPeer(context, ownerId, recipientId, plaintext)

    fun cacheSent(context: Context, ownerId: String, chatId: String, messageId: String, plaintext: ByteArray) =
        E2eeSessionManager.cacheDecrypted(context, ownerId, chatId, messageId, plaintext)

    @Suppress("UNUSED_PARAMETER")
    fun saveSession(context: Context, chatId: String, first: String, second: String) {
        throw UnsupportedOperationException("secure session $chatId")
    }
}
