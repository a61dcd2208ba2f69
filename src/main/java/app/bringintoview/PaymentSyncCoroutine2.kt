package app.bringintoview

import android.content.Context
import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2
import bare.J3 as j3

/**
 * Once a message is encrypted, its shown copy takes the encrypted fields: the thread's list
 * ([messages]) and the pending sends ([pendingMap]) hold [message] in place of the one with its id,
 * and the thread [chatKey]'s cache is written again. Runs on the main thread (ConversationSetup).
 */
class PaymentSyncCoroutine2(
    private val pendingMap: j3.y_2,
    private val message: ChatMessage,
    private val context: Context,
    private val chatKey: String,
    private val messages: x2.c1_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val list = (messages.value as List<*>).map { if ((it as ChatMessage).id == message.id) message else it }
        messages.value = list
        pendingMap.put(message.id, message)
        @Suppress("UNCHECKED_CAST")
        ChatMessageUtils.cacheAndPublishMessages(context, chatKey, list as List<ChatMessage>)
    }
}
