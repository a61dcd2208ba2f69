/*
 * Uploads the first non-video uri in the list as an edited photo for the given message, then
 * clears the selected uri and the dialog text. If the list is empty or every uri is a video, it
 * returns without doing anything. A blank caption, including whitespace only, is replaced by the
 * dialog state's text. The callbacks set isSending and chatInput to null when the upload starts
 * and when its pending entry is created.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.firestore.DocumentRef
import app.firestore.MessageCollection
import app.chat.ChatMessageUtils.isVideoUri
import app.chat.ChatMessageUtils.loadImageAspectRatio
import app.chat.ChatMessageUtils.uploadEditedPhoto

suspend fun SaveUriJob(
    mode: Int,
    uris: List<Uri>,
    context: Context,
    gridItem: ChatMessage,
    captionText: String,
    receiverUid: String,
    chatId: String,
    messageUid: String,
    messageCollection: MessageCollection,
    messageDocRef: DocumentRef,
    showSaveDialog: MutableState<String>,
    isSending: MutableState<String?>,
    chatInput: MutableState<Any?>,
    selectedUri: MutableState<Uri?>
) {
    val uri = uris.firstOrNull { !isVideoUri(context, it) } ?: return
    // Falls back to a square ratio when none can be read
    val aspectRatio = loadImageAspectRatio(context, uri) ?: 1f
    val finalCaption = captionText.ifBlank { showSaveDialog.value }
    // Mode 0 passes chatId as the chat and receiverUid as uid. Any other mode passes receiverUid
    // as the chat and chatId as uid.
    if (mode == 0) {
        uploadEditedPhoto(
            context = context,
            message = gridItem,
            oldLocalUri = uri,
            caption = finalCaption,
            aspectRatio = aspectRatio,
            receiverUid = receiverUid,
            chatId = chatId,
            uid = receiverUid,
            senderUid = messageUid,
            messageCollection = messageCollection,
            messageDocRef = messageDocRef,
            onUploadStarted = { isSending.value = null },
            onPendingCreated = { chatInput.value = null }
        )
    } else {
        uploadEditedPhoto(
            context = context,
            message = gridItem,
            oldLocalUri = uri,
            caption = finalCaption,
            aspectRatio = aspectRatio,
            receiverUid = receiverUid,
            chatId = receiverUid,
            uid = chatId,
            senderUid = messageUid,
            messageCollection = messageCollection,
            messageDocRef = messageDocRef,
            onUploadStarted = { isSending.value = null },
            onPendingCreated = { chatInput.value = null }
        )
    }
    // Reached only after uploadEditedPhoto completes; the early return above and a thrown error
    // both skip this reset.
    selectedUri.value = null
    showSaveDialog.value = ""
}
