/*
 * Starts sending a file message built from draft. It calls chatApi.i(false, "adminTyping"), runs
 * launchSyncIfNeeded with stateA through stateF and draft.id, marks draft.id in stateG, then
 * launches a FileMessageSender in scope and stores that Job in stateI. invoke is not suspending
 * and returns once the coroutine is launched, and the send itself runs later in scope.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import app.firestore.j_2
import app.firestore.k_2
import com.google.firebase.auth.FirebaseAuth
import app.media.SoundPlayer as r_2
import bare.y_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import v1.e0_2
import app.state2.c1_2

internal class MessageSendAction(
    private val uri: Uri,
    private val message: ChatMessage,
    private val conversation: ChatFileDetails,
    private val sendApi: j_2,
    private val draft: ChatMessage,
    private val chatApi: j_2,
    private val scope: CoroutineScope,
    private val stateA: c1_2<Boolean>,
    private val stateB: c1_2<List<ChatMessage>>,
    private val stateC: c1_2<Boolean>,
    private val stateD: c1_2<Int?>,
    private val store: e0_2,
    private val stateE: c1_2<List<ChatMessage>>,
    private val stateF: c1_2<k_2?>,
    private val stateG: c1_2<String?>,
    private val context: Context,
    private val chatId: String,
    private val senderId: String,
    private val token: String,
    private val uploader: r_2,
    private val auth: FirebaseAuth,
    private val dao: y_2,
    private val dispatcher: ActionQueue,
    private val handler: Handler,
    private val stateH: c1_2<List<ChatMessage>>,
    private val stateI: c1_2<Job?>,
) : () -> Unit {
    override fun invoke() {
        // Text, aspect ratio and creation time are read from draft once, before the launch, and
        // passed on as caption, imageAspectRatio and createdAtMs.
        val text = draft.text
        val imageAspectRatio = draft.imageAspectRatio
        val createdAt = draft.createdAt
        chatApi.i(false, "adminTyping")
        // launchSyncIfNeeded is called before the send coroutine is launched, with draft.id as
        // localId.
        ChatMessageUtils.launchSyncIfNeeded(
            scope = scope,
            stateA = stateA,
            stateB = stateB,
            stateC = stateC,
            stateD = stateD,
            store = store,
            stateE = stateE,
            stateF = stateF,
            localId = draft.id,
            true,
        )
        // stateG is set before launching, so the same state, passed to the sender as
        // activeUidState, already holds draft.id.
        stateG.value = draft.id
        // The launched Job is stored in stateI, which the sender also receives as uploadingState.
        // draft goes in as pendingMessage and the message field as localMessage, with sendApi as
        // messageRef and chatApi as userDocRef.
        stateI.value = scope.launch {
            // The sender takes stateH as its messages, then stateA through stateG in order after the
            // scope.
            FileMessageSender(
                context = context,
                fileUri = this@MessageSendAction.uri,
                uploadTarget = conversation,
                pendingMessage = draft,
                chatId = chatId,
                caption = text,
                messageRef = sendApi,
                adminUid = senderId,
                userUid = token,
                imageAspectRatio = imageAspectRatio,
                createdAtMs = createdAt,
                userDocRef = chatApi,
                uploadRepository = uploader,
                auth = auth,
                chatListCache = dao,
                onFinished = dispatcher,
                handler = handler,
                messagesState = stateH,
                scope = scope,
                unreadState = stateA,
                typingState = stateB,
                presenceState = stateC,
                draftState = stateD,
                settings = store,
                messagesFlow = stateE,
                selectedState = stateF,
                localMessage = message,
                activeUidState = stateG,
                uploadingState = stateI,
            ).run()
        }
    }
}
