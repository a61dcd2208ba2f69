package security

import android.content.Context

/**
 * Secure chats as ChatTaskLambda kinds 6 and 11 call them: creating one and publishing its keys. No file shows what
 * creating a secure chat by id does (the build's secure chat is app.backup.E2eeSessionManager/SecureChatRecovery,
 * prepared per account, not per chat), so both throw.
 */
object SecureChats {
    @Suppress("UNUSED_PARAMETER")
    suspend fun createChat(context: Context, chatId: String): Result<Unit> =
        Result.failure(UnsupportedOperationException("secure chat $chatId"))

    @Suppress("UNUSED_PARAMETER")
    suspend fun publishKeys(context: Context, chatId: String) {
        throw UnsupportedOperationException("secure chat keys $chatId")
    }
}
