package com.quatetix.messenger.util

import android.content.Context

object MessageDecryptor {
    /**
     * The text of an end-to-end encrypted chat message for its notification, or [fallback].
     * Decrypting takes the recipient's Signal session (app.backup.E2eeSessionManager, which
     * app.media.DirectChatFetchLambda drives), and neither is in the build yet: every message
     * therefore takes their failure path and shows [fallback], the preview the push carried.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun decryptForNotification(
        context: Context,
        recipientUid: String,
        chatId: String,
        senderUid: String,
        messageId: String,
        fallback: String,
    ): String = fallback
}
