/*
 * Handles a picked media item with its caption and a float value. It first clears the reply,
 * caption text, progress, error and sending states, then picks a send path. If captionState holds
 * a message that is not a payment message and the uri is not video, the media goes to
 * uploadEditedPhoto, and the held message and draft are cleared afterwards. Otherwise the uri is
 * sent as a new message, either as a file for video or as a photo. Most constructor states are
 * passed straight through to ChatMessageUtils.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import androidx.compose.runtime.MutableLongState
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import x2.c1_2 as MutableState
import bare.J3 as j3

class MediaCaptionSender(
    val context: Context,
    val userId: String,
    val chatId: String,
    val senderName: String,
    val uploader: cf.c_2,
    val receiver: cf.j_2,
    val captionState: MutableState<ChatMessage2?>,
    val replyState: MutableState<Any?>,

    val captionText: MutableState<String>,
    val progressState: MutableState<Any?>,
    val errorState: MutableState<Any?>,
    val sendingState: MutableState<Boolean>,
    val uploadStateA: MutableState<*>,
    val uploadStateB: MutableState<*>,
    val draftState: MutableState<String>,
    val pickerOne: j3.v_2,
    val pickerTwo: j3.v_2,
    val mediaRequest: j3.y_2,
    val mediaStore: ActionQueue,
    val mediaResult: MutableState<*>,
    val mediaSession: MutableLongState,

    val scope: CoroutineScope,
    val jobState: MutableState<*>,
    val sentCountState: MutableState<*>,
    val totalCountState: MutableState<*>,
    val busyState: MutableState<*>,
    val listState: v1.e0_2,
    val pendingRequests: MutableState<*>,
    val selectedIds: MutableState<*>,
    val uploadTask: SoundPlayer,
    val auth: FirebaseAuth,
    val handler: Handler,

    val messagesState: MutableState<*>,
    val fileNameState: MutableState<*>,
    val listenerState: MutableState<*>,
    val loadingState: MutableState<*>,
    val firestore: FirebaseFirestore,
    val bitmapsState: MutableState<*>

) : Function3<Uri, String, Float, Unit> {

    override fun invoke(mediaUri: Uri, caption: String, float: Float) {
        // The held message is read before anything is reset; captionState itself is cleared only
        // on the edit path.
        val prefill: ChatMessage2? = this.captionState.value
        // These five resets run on every path, before any upload or send starts.
        this.replyState.value = null
        this.captionText.value = ""
        this.progressState.value = null
        this.errorState.value = null
        this.sendingState.value = false
        // Example: a held text message with an image uri takes the edit path. A video uri, a held
        // payment message or no held message at all falls to the else branch.
        if (prefill != null
            && !ChatMessageUtils.isPaymentMessage(prefill)
            && !ChatMessageUtils.isVideoUri(this.context, mediaUri)) {
            // userId fills two argument positions here, alongside chatId and senderName.
            ChatMessageUtils.uploadEditedPhoto(
                this.context, prefill, mediaUri, caption, float, this.userId, this.chatId, this.userId, this.senderName,
                this.uploader, this.receiver, ug.x1_2(this.uploadStateA, 29), ug.z1_2(this.uploadStateB, 18)
            )
            // Cleared only after uploadEditedPhoto returns, so an exception there leaves the held
            // message and the draft in place.
            this.captionState.value = null
            this.draftState.value = ""
        } else {
            // On the else path isVideoUri alone picks between sendFileMessage for video and
            // sendPhotoMessage for everything else.
            val isVideo: Boolean = ChatMessageUtils.isVideoUri(this.context, mediaUri)
            if (isVideo) {
                // The room and sender names (the two "") are not read by sendFileMessage.
                ChatMessageUtils.sendFileMessage(
                    this.context, this.uploader, this.userId, this.chatId, this.senderName, this.pickerOne, this.pickerTwo,
                    this.mediaRequest, this.mediaStore, this.mediaResult, this.mediaSession, this.uploadStateB, this.scope,
                    this.jobState, this.sentCountState, this.totalCountState, this.busyState, this.listState, this.uploadStateA,
                    this.pendingRequests, this.receiver, this.selectedIds, "", this.uploadTask, this.auth, this.handler, "",
                    this.messagesState, mediaUri, caption, float
                )
            } else {
                // The photo send (sendPhotoMessage); the room and sender names (the two "") are not read there.
                ChatMessageUtils.sendPhotoMessage(
                    this.context, this.uploader, this.userId, this.chatId, this.senderName, this.pickerOne, this.pickerTwo,
                    this.mediaRequest, this.mediaStore, this.mediaResult, this.mediaSession, this.uploadStateB, this.scope,
                    this.jobState, this.sentCountState, this.totalCountState, this.busyState, this.listState, this.uploadStateA,
                    this.pendingRequests, this.receiver, this.fileNameState, this.listenerState, this.loadingState,
                    this.handler, "", this.firestore, this.bitmapsState, this.uploadTask, this.auth, "", mediaUri, caption, float
                )
            }
        }
    }
}
