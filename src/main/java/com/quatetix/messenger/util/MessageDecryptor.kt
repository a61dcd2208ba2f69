package com.quatetix.messenger.util

import app.media.DirectChatFetchLambda
import kotlinx.coroutines.withTimeoutOrNull

object MessageDecryptor {
    /**
     * The text of an end-to-end encrypted chat message for its notification, or [fallback] (the preview the
     * push carried) when it cannot be had: the first commit's resolver, app.media.DirectChatFetchLambda, run for
     * the push [service] (one at a time per recipient and chat). It decrypts the chat's latest messages from
     * [senderUid] to [recipientUid] in order and keeps the text of [messageId]. A text not had within 10 s gives
     * [fallback] too (the first commit's ChatTaskLambda kind 1, out, caps this resolver at 10 s so the push is
     * not held).
     */
    suspend fun decryptForNotification(
        service: MyFirebaseMessagingService,
        recipientUid: String,
        chatId: String,
        senderUid: String,
        messageId: String,
        fallback: String,
    ): String = withTimeoutOrNull(10_000L) {
        DirectChatFetchLambda(service, recipientUid, chatId, fallback, senderUid, messageId).fetchPreviewText()
    } ?: fallback
}
