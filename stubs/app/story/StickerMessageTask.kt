// Stand-in: app/story/StickerMessageTask.kt, which is left out (its kind 0, the admin chat's send button, calls
// MessageSender.sendMessage, which no file has), with the form and case other parts construct: kind 1, a sticker sent
// in the admin chat (media's StickerSelectHandler), as the first commit writes it, its calls pointed at the names they
// have in the build (ChatMessageUtils' nextUniqueTimestamp, getMessagePreview, cacheAndPublishMessages, hasPreviewText,
// scheduleRetry; SoundPlayer.playSent; the write's success is MessageSendTask, the thread summary and the push).
// DELETE this file when StickerMessageTask.kt comes in.
package app.story

import android.content.Context
import app.chat.ChatMessage
import app.chat.ChatMessageUtils
import app.firestore.CollectionRef
import app.firestore.DocumentRef
import app.firestore.WriteOptions
import app.lists.ListScrollState
import app.services.SendNotifier
import app.state2.LongStateHolder
import app.state2.StateHolder
import app.statelists.StateList
import app.statelists.StateMap
import app.stickers.Sticker
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope

class StickerMessageTask(
    private val sticker: Sticker,
    private val replyTo: ChatMessage?,
    private val chatDoc: DocumentRef,
    private val fromUid: String,
    private val toUid: String,
    private val collection: CollectionRef,
    private val context: Context,
    private val cacheKey: String,
    private val knownIds: StateList<String>,
    private val pendingById: StateMap<String, ChatMessage>,
    private val notifier: SendNotifier,
    private val clock: LongStateHolder,
    private val messages: StateHolder<List<ChatMessage>>,
    private val scope: CoroutineScope,
    private val state1: StateHolder<Any?>,
    private val state2: StateHolder<Any?>,
    private val state3: StateHolder<Any?>,
    private val state4: StateHolder<Any?>,
    private val listState: ListScrollState,
    private val state5: StateHolder<Any?>,
    private val state6: StateHolder<Any?>,
    private val auth: FirebaseAuth,
) : () -> Unit {
    override fun invoke() {
        // The timestamp is taken once, so the stored map and the local message carry the
        // same createdAt.
        val createdAt = ChatMessageUtils.nextUniqueTimestamp(clock)
        // trim keeps the text at "Sticker" without a leading space when the emoji is
        // empty.
        val notificationText = "${sticker.emoji} Sticker".trim()
        // adminTyping is cleared before the message write is issued, and nothing waits for
        // it.
        chatDoc.setField(false, "adminTyping")
        val data = mutableMapOf<String, Any?>(
            "fromUid" to fromUid,
            "toUid" to toUid,
            "text" to "",
            "stickerPackId" to sticker.packId,
            "stickerId" to sticker.id,
            "stickerEmoji" to sticker.emoji,
            "stickerAssetPath" to sticker.assetPath,
            "createdAt" to createdAt,
            "seenByAdmin" to false,
            "seenAt" to null,
        )
        // replyTo may be null, and the reply fields are added only through this helper.
        ChatMessageUtils.putReplyFields(data, replyTo)
        // The new reference supplies the id before any write, so the local copy and the
        // stored document share it.
        val docRef = collection.document()
        val messageId = docRef.id
        val message = ChatMessage(
            id = messageId,
            fromUid = fromUid,
            toUid = toUid,
            text = "",
            stickerPackId = sticker.packId.toString(),
            stickerId = sticker.id,
            stickerEmoji = sticker.emoji,
            stickerAssetPath = sticker.assetPath,
            replyToMessageId = replyTo?.id,
            replyToSenderUid = replyTo?.fromUid,
            replyToText = replyTo?.let { ChatMessageUtils.getMessagePreview(it) } ?: "",
            replyToImageUrl = replyTo?.imageUrl,
            createdAt = createdAt,
            seenByAdmin = false,
            seenAt = null,
        )
        // Show the message locally before the write completes.
        val updated = messages.value + message
        // The cache gets the same list that the state is set to next.
        ChatMessageUtils.cacheAndPublishMessages(context, cacheKey, updated)
        messages.value = updated
        // The check keeps knownIds free of duplicates if the id is already present.
        if (!knownIds.contains(messageId)) {
            knownIds.add(messageId)
        }
        // Only messages that hasPreviewText accepts are kept in pendingById.
        if (ChatMessageUtils.hasPreviewText(message)) {
            pendingById.put(messageId, message)
        }
        // The new item is revealed by id right after it is added locally.
        ChatMessageUtils.scheduleRetry(scope, state1, state2, state3, state4, listState, state5, state6, messageId, false)
        // This fires before the write is issued, so it does not mean the write succeeded.
        notifier.playSent()
        // A merge write keeps any fields already on the document that data does not set.
        val writeTask = docRef.set(data, WriteOptions.merge())
        val onSent = MessageSendTask(chatDoc, fromUid, toUid, notificationText, cacheKey, docRef, auth, context, sticker.packId.toString())
        // onSent runs only on success. With no failure listener, the local copy stays if
        // the write fails.
        writeTask.addOnSuccessListener(com.google.firebase.storage.i_2(onSent, 11))
    }
}
