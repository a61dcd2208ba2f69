package app.story

import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import app.firestore.DocumentRef
import app.firestore.SetOptions

/**
 * A task's success callback; kind picks the body. Kind 10 follows a photo edit's write
 * (SendMessageRunnable): when the edited message is still the thread's last one, the thread's
 * summary is merged from the updated message, as a text edit does.
 */
class StateActionHandler(
    val getMessages: () -> List<ChatMessage>,
    val uploadedMessage: ChatMessage,
    val threadDoc: DocumentRef,
    val updatedMessage: ChatMessage,
    val currentUserId: String,
    val otherUserId: String,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (getMessages().lastOrNull()?.id == uploadedMessage.id) {
            threadDoc.set(ChatMessageUtils.chatSummaryMap(updatedMessage, currentUserId, otherUserId), SetOptions.merge())
        }
    }
}
