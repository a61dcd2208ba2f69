/*
 * Handles a chosen animated sticker. It first captures the selected message, which may be null,
 * and then resets the caption, the selection and the pending flag. It then builds a MessageSender2
 * from the sticker, the captured message and all send dependencies, and enqueues it on the action
 * queue. The UI state is cleared right away, and the sending itself is left to whatever runs the
 * queued action.
 */
package app.chat

class StickerSelectionHandler(
    private val navigator: app.chat.ActionQueue,
    private val selectionState: app.state2.MutableState<app.chat.ChatMessage?>,
    private val captionState: app.state2.MutableState<String>,
    private val pendingState: app.state2.MutableState<Boolean>,
    private val apiClient: app.firestore.DocumentRef,
    private val uid: String,
    private val email: String,
    private val prefs: app.firestore.PhotoDocRef,
    private val context: android.content.Context,
    private val title: String,
    private val listener: j3.v_2<Any?>,
    private val seenIds: j3.v_2<Any?>,
    private val pendingMap: j3.y_2<Any?, Any?>,
    private val soundPlayer: app.media.SoundPlayer,
    private val pageHolder: app.state2.LongStateHolder,
    private val errorState: app.state2.MutableState<List<app.chat.ChatMessage>>,
    private val scope: kotlinx.coroutines.CoroutineScope,
    private val stateG: app.state2.MutableState<Boolean?>,
    private val stateH: app.state2.MutableState<kotlinx.coroutines.Job?>,
    private val stateI: app.state2.MutableState<app.chat.ChatOutgoingTextFlight?>,
    private val stateJ: app.state2.MutableState<String?>,
    private val repository: app.chat.ChatViewModel,
    private val stateL: app.state2.MutableState<String>,
    private val stateM: app.state2.MutableState<Boolean>,
    private val token: String,
    private val auth: com.google.firebase.auth.FirebaseAuth,
    private val region: String
) : ((app.emoji.AnimatedSticker) -> kotlin.Unit) {
    override fun invoke(sticker: app.emoji.AnimatedSticker) {
        // Read before selectionState is cleared below; otherwise the sender would get null instead
        // of the message the sticker was picked against.
        val selectedMessage = selectionState.value
        captionState.value = ""
        selectionState.value = null
        pendingState.value = false
        // Positional arguments mirror this class's fields in the same order, leaving out
        // navigator, selectionState, captionState and pendingState and putting sticker and the
        // captured message first.
        val sender = MessageSender2(
            sticker,
            selectedMessage,
            apiClient,
            uid,
            email,
            prefs,
            context,
            title,
            listener,
            seenIds,
            pendingMap,
            soundPlayer,
            pageHolder,
            errorState,
            scope,
            stateG,
            stateH,
            stateI,
            stateJ,
            repository,
            stateL,
            stateM,
            token,
            auth,
            region
        )
        navigator.enqueue(
            null,
            false,
            sender
        )
    }
}
