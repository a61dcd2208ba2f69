/*
 * Turns an image URL callback into a posted SendMessageTask. The URL is joined with the many
 * captured message, Firestore, state and sound values, and the task runs later on the thread of
 * handler's Looper rather than inside the caller. The class holds no logic of its own: every field
 * is forwarded unchanged on each call.
 */
package app.chat

import android.content.Context
import android.os.Handler
import androidx.compose.runtime.MutableState
import app.firestore.CollectionReference
import app.firestore.DocumentRef
import app.media.SoundPlayer
import com.google.firebase.firestore.DocumentReference
import app.emoji.LinkPreview
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

/**
 * The five sizeState fields are the compose states that SendMessageTask receives. This class never
 * reads or writes them itself.
 */
private class ImagePostAction(
    private val handler: Handler,
    private val listener: DocumentRef,
    private val message: ChatMessage,
    private val context: Context,
    private val prefix: String,
    private val scope: CoroutineScope,
    private val firstName: String,
    private val secondName: String,
    private val thirdName: String,
    private val scale: Float,
    private val delayMillis: Long,
    private val label: String,
    private val firestore: FirebaseFirestore,
    private val sizeState: MutableState<String?>,
    private val sizeState2: MutableState<ChatMessage?>,
    private val sizeState3: MutableState<Boolean?>,
    private val sizeState4: MutableState<ChatMessage?>,
    private val sizeState5: MutableState<List<ChatMessage>>,
    private val sizeState6: MutableState<List<ChatMessage>?>,
    private val soundPlayer: SoundPlayer,
    private val linkMessage: ChatMessage,
    private val linkPreview: LinkPreview?,
    private val collection: DocumentRef,
    private val cacheKey: String,
    private val auth: FirebaseAuth,
    private val tracker: ActionQueue,
    private val callback: CollectionReference,
    private val token: String
) : (String) -> Unit {
    /**
     * Each call posts a new task, so two URLs delivered back to back queue two separate sends in
     * arrival order.
     */
    override fun invoke(imageUrl: String) {
        // imageUrl is the only per-call value and goes third, between message and context. All
        // other arguments follow the field order. post returns before the task runs, so nothing
        // here waits for the send.
        handler.post(SendMessageTask(listener, message, imageUrl, context, prefix, scope, firstName, secondName, thirdName, scale, delayMillis, label, firestore, sizeState, sizeState2, sizeState3, sizeState4, sizeState5, sizeState6, soundPlayer, linkMessage, linkPreview, collection, cacheKey, auth, tracker, callback, token))
    }
}
