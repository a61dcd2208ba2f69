/*
 * Applies a finished image upload to a chat message. It swaps the updated message into the current
 * list, caches and publishes that list, and then writes the new fields to the message's document.
 * Success goes to a StateActionHandler, and failure goes to SendFailureListener, which posts its
 * work to the handler.
 */
package app.chat

import android.content.Context
import android.os.Handler
import com.google.firebase.storage.i_2
import app.media.toMap
import app.story.StateActionHandler
import app.emoji.LinkPreview
import app.firestore.DocumentRef
import app.firestore.FieldValues
import app.firestore.CollectionReference

class SendMessageRunnable(
    val getMessages: () -> List<ChatMessage>,
    val originalMessage: ChatMessage,
    val imageUrl: String,
    val imageAspectRatio: Float,
    val attachmentExpiresAtMs: Long,
    val text: String,
    val editedAt: Long,
    val linkPreview: LinkPreview?,
    val storage: CollectionReference,
    val uploadedMessage: ChatMessage,
    val context: Context,
    val chatId: String,
    val onUpdated: (List<ChatMessage>) -> Unit,
    val callback: DocumentRef,
    val messageId: String,
    val roomId: String,
    val handler: Handler
) : Runnable {
    override fun run(): Unit {
        // Entries are matched by uploadedMessage's id, but the replacement content is built from
        // originalMessage.
        val targetId: String = uploadedMessage.id
        val reference: List<ChatMessage> = getMessages()
        // Copy of the original message with the new image url set and the upload flag cleared
        val updatedMessage: ChatMessage = originalMessage.copy(imageUrl = imageUrl, imageUploading = false)
        val references: MutableList<ChatMessage> = ArrayList(reference.size)
        // List order and size are kept, and every entry with the target id is replaced. If no
        // entry matches, the list is republished unchanged.
        reference.forEach { reference ->
            references.add(if (reference.id == targetId) updatedMessage else reference)
        }
        // The cache and the UI show the new image before the remote update returns. A failed write
        // is passed to SendFailureListener.
        ChatMessageUtils.cacheThreadMessages(context, chatId, references)
        onUpdated(references)
        val fields: MutableMap<String, Any?> = mutableMapOf(
            "imageUrl" to imageUrl,
            "imageAspectRatio" to imageAspectRatio,
            "attachmentExpiresAtMs" to attachmentExpiresAtMs,
            "text" to text,
            "editedAt" to editedAt
        )
        // A null preview deletes the linkPreview field from the document instead of leaving an old
        // value in place.
        if (linkPreview != null) {
            fields += "linkPreview" to toMap(linkPreview)
        } else {
            fields += "linkPreview" to FieldValues.DELETE
        }
        storage.document(targetId).update(fields)
            .addOnSuccessListener(
                i_2(
                    StateActionHandler(getMessages, uploadedMessage, callback, updatedMessage, messageId, roomId, 10),
                    15
                )
            )
            .addOnFailureListener(
                SendFailureListener(
                    handler,
                    getMessages,
                    context,
                    uploadedMessage,
                    chatId,
                    onUpdated
                )
            )
    }
}
