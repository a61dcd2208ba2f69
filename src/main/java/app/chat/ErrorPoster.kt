package app.chat

import android.content.Context
import android.os.Handler
import app.firestore.DocumentRef
import app.snapshot.PendingMap
import app.state2.MutableState

/**
 * Posts an [UploadFailureHandler] for a failed upload to the thread of [handler].
 */
internal class ErrorPoster(
    private val handler: Handler,
    private val docRef: DocumentRef,
    private val cache: PendingMap,
    private val context: Context,
    private val store: ActionQueue,
    private val messagesState: MutableState<List<ChatMessage>>,
    private val channelsState: MutableState<List<DocumentSnapshot>>,
    private val pendingState: MutableState<Boolean>,
    private val inviteState: MutableState<String?>,
    private val unreadState: MutableState<String?>,
    private val typingState: MutableState<Boolean>,
    private val mode: Int
) : (Throwable) -> Unit {
    /**
     * Each failure builds a new handler carrying that error and posts it, so the state updates run
     * on the thread of handler rather than the thread that reported the failure.
     */
    override fun invoke(e: Throwable) {
        handler.post(
            UploadFailureHandler(
                docRef = docRef,
                cache = cache,
                context = context,
                error = e,
                store = store,
                messagesState = messagesState,
                channelsState = channelsState,
                pendingState = pendingState,
                inviteState = inviteState,
                unreadState = unreadState,
                typingState = typingState,
                mode
            )
        )
    }
}
