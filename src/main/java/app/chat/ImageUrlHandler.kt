/*
 * Turns one image URL into a task queued on an Android Handler. When invoked, it bundles the URL
 * with every chat, Firebase, state and helper reference it was built with into a MessageSender and
 * posts that to the handler. The send then runs later on the handler's thread, not inside the
 * caller.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.emoji.LinkPreview
import app.firestore.DocumentRef
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class ImageUrlHandler(
    val handler: android.os.Handler,
    val chatListener: app.firestore.DocumentRef,
    val navigation: ChatMessage,
    val context: android.content.Context,
    val chatTitle: String,
    val scope: kotlinx.coroutines.CoroutineScope,
    val uid: String,
    val chatId: String,
    val storagePath: String,
    val scale: Float,
    val timeoutMs: Long,
    val firestore: FirebaseFirestore,
    val loadingState: x2.c1_2<String?>,
    val errorState: x2.c1_2<String?>,
    val savingState: x2.c1_2<Boolean?>,
    val sheetState: x2.c1_2<ChatMessage?>,
    val dialogState: x2.c1_2<List<ChatMessage>>,
    val selectionState: x2.c1_2<List<ChatMessage>>,
    val imageStore: SoundPlayer,
    val screenCallbacks: ChatMessage,
    val contactSource: LinkPreview,
    val chatRepository: DocumentRef,
    val avatarUrl: String,
    val auth: FirebaseAuth,
    val settings: ActionQueue,
    val chatConfig: cf.c_2
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        // The URL is the only per-call value. The other arguments are passed positionally in
        // MessageSender's constructor order, and handler.post returns without waiting for the task
        // to run.
        handler.post(MessageSender(chatListener, navigation, imageUrl, context, chatTitle, scope, uid, chatId, storagePath, scale, timeoutMs, firestore, loadingState, errorState, savingState, sheetState, dialogState, selectionState, imageStore, screenCallbacks, contactSource, chatRepository, avatarUrl, auth, settings, chatConfig))
    }
}
