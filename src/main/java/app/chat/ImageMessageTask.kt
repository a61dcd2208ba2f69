package app.chat

import android.content.Context
import android.net.Uri
import app.firestore.DocumentRef
import app.firestore.PhotoDocRef
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The photos picked in a thread while a message is answered (ImageSendHandler's shorter path): each goes
 * out as a photo message that quotes [replyTo] (ChatPhotoSend), the first with the [caption]; the
 * answered message is let go ([replyState]) once they are on their way. [progressState], [doneState] and
 * [countState] count them: the share sent, the photos sent and the photos picked.
 */
class ImageMessageTask(
    private val imageUris: List<*>,
    private val context: Context,
    private val replyTo: ChatMessage,
    private val caption: String,
    private val chatKey: String,
    private val currentUserId: String,
    private val peerUid: String,
    private val messagesRef: PhotoDocRef,
    private val chatDoc: DocumentRef,
    private val progressState: androidx.compose.runtime.MutableState<Float>,
    private val doneState: androidx.compose.runtime.MutableState<Int>,
    private val countState: androidx.compose.runtime.MutableState<Int>,
    private val replyState: androidx.compose.runtime.MutableState<ChatMessage?>,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uris = imageUris.filterIsInstance<Uri>()
        countState.value = uris.size
        replyState.value = null
        uris.forEachIndexed { index, uri ->
            ChatPhotoSend.send(
                context, uri, if (index == 0) caption.trim() else "", replyTo, messagesRef, chatDoc, currentUserId, peerUid,
                System.currentTimeMillis(), null, null, chatKey, null, FirebaseAuth.getInstance(),
            )
            doneState.value = index + 1
            progressState.value = (index + 1f) / uris.size
        }
    }
}
