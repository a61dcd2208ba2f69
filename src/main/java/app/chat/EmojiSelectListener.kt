/*
 * Serves as the callback for a picked emoji. Mode 0 sends the emoji as a message through
 * ChatMessageUtils.sendEmojiMessage, and every other mode sends it as a reaction through
 * sendEmojiReaction; both get the same captured chat state and message.
 */
package app.chat

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class EmojiSelectListener(
    val isBlocked: Boolean,
    val isSending: Boolean,
    val message: ChatMessage,
    val chatId: String,
    val context: Context,
    val otherUid: String,
    val collectionRef: cf.c_2,
    val replyState: x2.c1_2<ChatMessage?>,
    val canPost: Boolean,
    val scope: CoroutineScope,
    val inputState: x2.c1_2<Any?>,
    val pendingIdState: x2.c1_2<Any?>,
    val pendingImageState: x2.c1_2<Any?>,
    val uploadingState: x2.c1_2<Boolean?>,
    val lastMessageState: x2.c1_2<ChatMessage?>,
    val messagesState: x2.c1_2<List<ChatMessage>?>,
    val listState: v1.e0_2,
    val mode: Int
) : (String) -> Unit {

    override fun invoke(emoji: String) {
        when (mode) {
            // Both paths do nothing while isBlocked or isSending is true, so the picked emoji is
            // dropped rather than queued.
            0 -> if (!isBlocked && !isSending) {
                ChatMessageUtils.sendEmojiMessage(chatId, context, otherUid, collectionRef, replyState, canPost, scope, inputState, pendingIdState, pendingImageState, uploadingState, lastMessageState, messagesState, listState, message, emoji)
            }
            else -> if (!isBlocked && !isSending) {
                ChatMessageUtils.sendEmojiReaction(chatId, context, otherUid, collectionRef, replyState, canPost, scope, inputState, pendingIdState, pendingImageState, uploadingState, lastMessageState, messagesState, listState, message, emoji)
            }
        }
    }
}
