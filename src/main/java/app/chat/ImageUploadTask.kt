/*
 * Sends picked photos into a chat thread, one message each, through ChatPhotoSend.send, which both
 * ImageUploadTask and ImageMessageTask call. Each send first adds an uploading message with its
 * local Uri to the shown list and the pending map. It then uploads the file, writes the message
 * document and merges the thread summary. Last, it swaps in the uploaded URL, plays the sent sound
 * and notifies the peer. Photos go one after another, each send suspending until its writes
 * finish; any failure other than cancellation removes the message and shows a toast.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import app.emoji.SettingsStore
import app.firestore.DocumentRef
import app.firestore.PhotoDocRef
import app.media.ChatImageUploadAction
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The photos picked in a one-to-one thread, sent one message each (ImageSendHandler): each shows at once
 * from its local file while it uploads (/chat/upload as a chat image, ChatImageUploadAction), then is
 * written with its address and the [caption] on the first, the thread's summary updated and the peer
 * pushed. A failed upload or write drops its message and tells why. [messagesState] is the thread's list,
 * [pendingMap] its messages on their way, [clock] keeps their times apart; the other states are the
 * screen's, as the handler hands them on.
 */
class ImageUploadTask(
    private val imageUris: List<*>,
    private val caption: String,
    private val context: Context,
    private val messagesRef: PhotoDocRef,
    private val chatKey: String,
    private val currentUserId: String,
    private val peerUid: String,
    private val pendingIds: j3.v_2<Any?>,
    private val sentIds: j3.v_2<Any?>,
    private val pendingMap: j3.y_2<Any?, Any?>,
    private val queue: ActionQueue,
    private val jobState: androidx.compose.runtime.MutableState<Job?>,
    private val clock: x2.j1_2,
    private val countState: androidx.compose.runtime.MutableState<Int>,
    private val scope: CoroutineScope,
    private val messagesState: androidx.compose.runtime.MutableState<Any?>,
    private val pinnedState: androidx.compose.runtime.MutableState<Boolean>,
    private val pathState: androidx.compose.runtime.MutableState<String?>,
    private val statusState: androidx.compose.runtime.MutableState<Any?>,
    private val listState: v1.e0_2,
    private val targetState: androidx.compose.runtime.MutableState<Int>,
    private val cacheState: androidx.compose.runtime.MutableState<Boolean>,
    private val chatDoc: DocumentRef,
    private val nameState: androidx.compose.runtime.MutableState<Int>,
    private val soundPlayer: SoundPlayer,
    private val auth: FirebaseAuth,
    private val handler: Handler,
    private val selfState: androidx.compose.runtime.MutableState<Boolean>,
    private val userState: androidx.compose.runtime.MutableState<Boolean>,
    private val selfInfo: androidx.compose.runtime.MutableState<String?>,
    private val partnerInfo: androidx.compose.runtime.MutableState<String?>,
    private val firestore: FirebaseFirestore,
    private val infoJob: androidx.compose.runtime.MutableState<Job?>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // The unchecked cast is of messagesState to the thread's message list, which ChatPhotoSend
    // edits.
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // Entries that are not a Uri are skipped. Only the first photo carries the trimmed
        // caption, and each photo gets its own nextUniqueTimestamp from clock, so photos picked
        // together keep their order.
        imageUris.filterIsInstance<Uri>().forEachIndexed { index, uri ->
            ChatPhotoSend.send(
                context, uri, if (index == 0) caption.trim() else "", null, messagesRef, chatDoc, currentUserId, peerUid,
                ChatMessageUtils.nextUniqueTimestamp(clock), messagesState as androidx.compose.runtime.MutableState<List<ChatMessage>>,
                pendingMap, chatKey, soundPlayer, auth,
            )
        }
    }
}

/** One photo's send, shared by the thread's photo tasks (ImageUploadTask, ImageMessageTask). */
internal object ChatPhotoSend {
    suspend fun send(
        context: Context, uri: Uri, caption: String, replyTo: ChatMessage?, messagesRef: PhotoDocRef, chatDoc: DocumentRef,
        fromUid: String, toUid: String, createdAt: Long, messagesState: androidx.compose.runtime.MutableState<List<ChatMessage>>?,
        pendingMap: j3.y_2<Any?, Any?>?, chatKey: String, soundPlayer: SoundPlayer?, auth: FirebaseAuth,
    ) {
        // The document id is made on the client, so the local message and the written document
        // share it, and later replacements find the entry by that id.
        val newRef = messagesRef.document()
        val fileName = app.channel3.ChannelViewModel.queryDisplayName(context, uri)
        val mimeType = app.channel3.ChannelViewModel.resolveMimeType(context, uri, fileName)
        val size = app.channel3.ChannelViewModel.querySizeBytes(context, uri)
        // The bitmap is decoded on the IO dispatcher. A 1200×800 image gives 1.5, a zero height is
        // taken as 1, and an image that does not decode leaves the ratio null.
        val aspectRatio = withContext(Dispatchers.IO) { ImageUtils.decodeBitmap(context, uri) }?.let { it.width.toFloat() / it.height.coerceAtLeast(1) }
        val local = ChatMessage(
            id = newRef.id, fromUid = fromUid, toUid = toUid, text = caption, imageAspectRatio = aspectRatio,
            localImageUri = uri.toString(), imageUploading = true,
            replyToMessageId = replyTo?.id, replyToSenderUid = replyTo?.fromUid,
            replyToText = replyTo?.let(ChatMessageUtils::getMessagePreview) ?: "", replyToImageUrl = replyTo?.imageUrl,
            createdAt = createdAt, seenByAdmin = false,
        )
        // Applies a change to the shown list, then caches and publishes the result. With no
        // messagesState, as ImageMessageTask passes, nothing is shown or cached.
        fun replace(transform: (List<ChatMessage>) -> List<ChatMessage>) {
            val state = messagesState ?: return
            state.value = transform(state.value)
            ChatMessageUtils.cacheAndPublishMessages(context, chatKey, state.value)
        }
        replace { it + local }
        pendingMap?.put(local.id, local)
        var url: String? = null
        var failure: Throwable? = null
        // The callbacks fill url or failure, and both are read as soon as upload() returns, so the
        // upload must have finished by then.
        ChatImageUploadAction({ failure = it }, context, uri, fileName, mimeType, size, { url = it }).upload()
        try {
            // With no url, the recorded failure is thrown, or else a generic
            // IllegalStateException; either one lands in the catch below.
            val imageUrl = url ?: throw failure ?: IllegalStateException("Photo upload failed.")
            val data = mutableMapOf<String, Any?>(
                "fromUid" to fromUid, "toUid" to toUid, "text" to caption, "imageUrl" to imageUrl,
                "imageAspectRatio" to aspectRatio, "createdAt" to createdAt, "seenByAdmin" to false, "seenAt" to null,
            )
            ChatMessageUtils.putReplyFields(data, replyTo)
            // The message document is awaited before the summary merge, so a failed message write
            // leaves the thread summary untouched.
            newRef.set(data).await()
            // A blank caption previews as "Photo" in both the summary and the notification.
            val preview = caption.ifBlank { "Photo" }
            chatDoc.set(
                ChatMessageUtils.sentMessageSummary(preview, fromUid, toUid),
                SetOptions.merge(),
            ).await()
            pendingMap?.remove(local.id)
            // The entry keeps its local Uri, gains the uploaded URL and has imageUploading
            // cleared.
            replace { list -> list.map { if (it.id == local.id) local.copy(imageUrl = imageUrl, imageUploading = false) else it } }
            soundPlayer?.playSent()
            ChatMessageUtils.sendChatNotification(
                toUid, preview, newRef.id, ChatMessageUtils.resolveUserName(auth, "New message"),
                SettingsStore.getProfileImageUrl(context, fromUid), imageUrl,
            )
        } catch (cancelled: kotlinx.coroutines.CancellationException) {
            // Cancellation is rethrown without a toast and leaves the uploading entry and its
            // pendingMap key in place.
            throw cancelled
        } catch (error: Throwable) {
            // Any other failure removes the message from pendingMap and the shown list, then shows
            // the error's text, or the fallback when it has none.
            pendingMap?.remove(local.id)
            replace { list -> list.filterNot { it.id == local.id } }
            Toast.makeText(context, error.message ?: "Photo upload failed.", Toast.LENGTH_LONG).show()
        }
    }
}
