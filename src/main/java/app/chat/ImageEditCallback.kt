/*
 * Acts as the callback for an edited image. It builds success and error actions, then hands the
 * URI, caption and aspect ratio, along with the stored strings and references, to
 * uploadEditedPhoto. Afterwards it clears four editing states. index picks the codes for the two
 * actions and the order of the string arguments.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.call.StateResetAction
import app.call.StateUpdater
import app.firestore.DocumentRef
import app.firestore.PhotoDocRef
import app.chat.ChatMessageUtils.uploadEditedPhoto

class ImageEditCallback(
    val context: Context,
    val thumbnailUrl: ChatMessage,
    val alpha: String,
    val thumbnailWidth: String,
    val thumbnailHeight: String,
    val duration: PhotoDocRef,
    val aspectRatio: DocumentRef,
    val sendFunctions: MutableState<Any?>,
    val sendError: MutableState<Any?>,
    val editingImageUri: MutableState<Any?>,
    val imageCaption: MutableState<Any?>,
    val imageMimeType: MutableState<Any?>,
    val deletedMessageIds: MutableState<Any?>,
    val index: Int
) : (Uri, String, Float) -> Unit {
    override fun invoke(uri: Uri, caption: String, aspectRatio: Float) {
        val onReplied = StateResetAction(sendFunctions, if (index == 0) 21 else 18)
        val onError = StateUpdater(sendError, if (index == 0) 12 else 11)
        // Index 0 passes alpha, thumbnailWidth, alpha; any other index passes alpha, alpha,
        // thumbnailWidth. this.aspectRatio is the DocumentRef field, not the Float parameter.
        uploadEditedPhoto(
            context,
            thumbnailUrl,
            uri,
            caption,
            aspectRatio,
            alpha,
            if (index == 0) thumbnailWidth else alpha,
            if (index == 0) alpha else thumbnailWidth,
            thumbnailHeight,
            duration,
            this.aspectRatio,
            onReplied,
            onError
        )
        // Cleared right after uploadEditedPhoto returns, independently of onReplied and onError.
        editingImageUri.value = false
        imageCaption.value = null
        imageMimeType.value = null
        deletedMessageIds.value = null
    }
}
