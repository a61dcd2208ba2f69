/*
 * Uploads one file attachment for a chat message, then replaces the locally shown pending entry
 * with its final form and writes the message to the database. Upload progress goes through the
 * handler into the entry in messagesState whose id equals messageRef.id. After the upload, the
 * updated list is cached and published and a sync is launched. Then the message document and the
 * user document are written in turn, a sound is played and a notification is sent. On cancellation
 * or any other failure the pending entry is removed from chatListCache, from the list and from the
 * cache; the finally block then clears the active markers and drains onFinished.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.widget.Toast
import app.firestore.DocumentRef
import app.media.SoundPlayer
import app.media.Uploader
import app.media.uploadFile
import bare.y_2 as PendingMap
import app.state2.MutableState
import app.emoji.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

/**
 * Each instance is tied to one message through messageRef.id, which every state update and removal
 * uses as its key.
 */
internal class FileMessageSender(
    private val context: Context,
    private val fileUri: Uri,
    private val uploadTarget: ChatFileDetails,
    private val pendingMessage: ChatMessage2,
    private val chatId: String,
    private val caption: String,
    private val messageRef: DocumentRef,
    private val adminUid: String,
    private val userUid: String,
    private val imageAspectRatio: Float?,
    private val createdAtMs: Long,
    private val userDocRef: DocumentRef,
    private val uploadRepository: SoundPlayer,
    private val auth: FirebaseAuth,
    private val chatListCache: PendingMap,
    private val onFinished: ActionQueue,
    private val handler: Handler,
    private val messagesState: MutableState<List<ChatMessage2>>,
    private val scope: CoroutineScope,
    private val unreadState: MutableState<*>,
    private val typingState: MutableState<*>,
    private val presenceState: MutableState<*>,
    private val draftState: MutableState<*>,
    private val settings: ChatViewModel,
    private val messagesFlow: MutableState<List<ChatMessage2>>,
    private val selectedState: MutableState<*>,
    private val localMessage: ChatMessage2,
    private val activeUidState: MutableState<String?>,
    private val uploadingState: MutableState<kotlinx.coroutines.Job?>
) {

    /**
     * The steps are sequential suspends, so a failure at any step skips all later ones and falls
     * into the matching catch.
     */
    suspend fun run() {
        try {
            val uploadResult = Uploader.instance.uploadFile(
                context = context,
                uri = fileUri,
                displayName = uploadTarget.displayName,
                mimeType = uploadTarget.mimeType,
                sizeBytes = uploadTarget.sizeBytes,
                uploadUrl = "/chat/upload",
                apiKey = "",
                isVideo = false,
                fileFieldName = ""
            ) { progress ->
                handler.post {
                    messagesState.value = messagesState.value.map {
                        if (it.id == messageRef.id) it.copy(fileUploadProgress = progress) else it
                    }
                }
            }
            // Only when the attachment is hidden is a preview URI fetched on the IO dispatcher; it
            // then replaces the message text, otherwise the original text is kept.
            val shouldHideAttachment = ChatMessageUtils.shouldHideAttachment(pendingMessage)
            val previewUri = if (shouldHideAttachment) {
                withContext(Dispatchers.IO) {
                    MediaCache.getInstance().getCachedOrDownloadUri(context, fileUri, uploadResult)
                }
            } else {
                null
            }
            val finalMessage = pendingMessage.copy(
                fileUrl = uploadResult.url,
                fileKey = uploadResult.key,
                fileName = uploadResult.fileName,
                fileMimeType = uploadResult.mimeType,
                fileSizeBytes = uploadResult.sizeBytes,
                text = previewUri?.toString() ?: pendingMessage.text,
                fileUploading = false,
                fileUploadProgress = 1.0f
            )
            // The list is cached before it is published, so the stored thread already holds the
            // finished message when observers see it.
            val updatedMessages = messagesState.value.map {
                if (it.id == messageRef.id) finalMessage else it
            }
            ChatMessageUtils.cacheThreadMessages(context, chatId, updatedMessages)
            messagesState.value = updatedMessages
            ChatMessageUtils.launchSyncIfNeeded(
                scope,
                unreadState,
                typingState,
                presenceState,
                draftState,
                settings,
                messagesFlow,
                selectedState,
                pendingMessage.id,
                false
            )
            // For a hidden attachment a blank caption such as "  " falls back to "Video";
            // otherwise the file name is shown, e.g. "File: a.pdf".
            val notificationText = if (ChatMessageUtils.shouldHideAttachment(finalMessage)) {
                caption.takeIf { it.isNotBlank() } ?: "Video"
            } else {
                "File: ${uploadResult.fileName}"
            }
            // Attachments expire 48 hours after creation; the sum is capped at Long.MAX_VALUE.
            val attachmentExpiresAtMs = if (createdAtMs > 0L) {
                // With createdAtMs = 1_000 the result is 172_801_000; a value within 172_800_000
                // of Long.MAX_VALUE yields Long.MAX_VALUE instead of overflowing, and a
                // non-positive createdAtMs gives 0.
                if (createdAtMs > Long.MAX_VALUE - 172_800_000L) Long.MAX_VALUE else createdAtMs + 172_800_000L
            } else {
                0L
            }
            // The stored text is the caption, not the preview URI put into the local message.
            val fileData = linkedMapOf(
                "fromUid" to adminUid,
                "toUid" to userUid,
                "text" to caption,
                "imageAspectRatio" to imageAspectRatio,
                "fileUrl" to uploadResult.url,
                "fileKey" to uploadResult.key,
                "fileName" to uploadResult.fileName,
                "fileMimeType" to uploadResult.mimeType,
                "fileSizeBytes" to uploadResult.sizeBytes,
                "attachmentExpiresAtMs" to attachmentExpiresAtMs,
                "createdAt" to createdAtMs,
                "seenByAdmin" to false,
                "seenAt" to null
            )
            // This runs before the write, so anything it adds to fileData from localMessage is
            // included in the stored document.
            ChatMessageUtils.withReplyFields(fileData, localMessage)
            // If this write fails after a successful upload, the catch still removes the local
            // message.
            messageRef.set(fileData, cf.m0.b).await()
            // The user document is written only after the message document write has completed.
            userDocRef.set(
                mapOf(
                    "userUid" to userUid,
                    "adminUid" to adminUid,
                    "updatedAt" to cf.t_2.b,
                    "lastMessage" to notificationText,
                    "lastMessageFromUid" to adminUid,
                    "lastMessageToUid" to userUid,
                    "userUnreadCount" to cf.t_2.d()
                ),
                cf.m0.c
            ).await()
            uploadRepository.playSent()
            val senderName = ChatMessageUtils.resolveUserName(auth, "EXAMPLEAPP")
            ChatMessageUtils.sendChatNotification(
                userUid,
                notificationText,
                messageRef.id,
                senderName,
                SettingsStore.getProfileImageUrl(context, adminUid),
                null
            )
        } catch (e: CancellationException) {
            // Cancelled uploads drop the pending message without showing an error.
            chatListCache.remove(messageRef.id)
            val remainingMessages = messagesState.value.filterNot { it.id == messageRef.id }
            ChatMessageUtils.cacheThreadMessages(context, chatId, remainingMessages)
            messagesState.value = remainingMessages
        } catch (e: Throwable) {
            // Any other error shows its message as a toast, or a default text when the message is
            // null.
            chatListCache.remove(messageRef.id)
            val remainingMessages = messagesState.value.filterNot { it.id == messageRef.id }
            ChatMessageUtils.cacheThreadMessages(context, chatId, remainingMessages)
            messagesState.value = remainingMessages
            Toast.makeText(
                context,
                e.message ?: "File upload failed.",
                Toast.LENGTH_LONG
            ).show()
        } finally {
            // The markers are cleared only if they still point to this message, so a newer send
            // that replaced them keeps its state.
            if (activeUidState.value == messageRef.id) {
                activeUidState.value = null
                uploadingState.value = null
            }
            // Draining happens on success, cancellation and failure alike.
            onFinished.drain()
        }
    }
}
