/*
 * Handles a single payload in one of two modes and starts the matching background work on scope.
 * Mode 0 takes a list of selected threads and launches a ChatPrefetchTask with the stored list,
 * callbacks, Firestore and three set states. Mode 1 takes an AnimatedSticker, updates three
 * states, plays the sent sound and launches a StickerSaver. The private constructor keeps
 * mode-specific values as Any?, and each public constructor fixes mode and the types those values
 * hold.
 */
package app.chat

import android.content.Context
import app.emoji.AnimatedSticker
import app.media.SoundPlayer
import app.firestore.c_2
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state2.c1_2

/**
 * invoke casts controller, callback and listenerState back by mode, so they only line up with the
 * public constructor that chose that mode.
 */
internal class ThreadStickerHandler private constructor(
    private val mode: Int,
    private val chatId: String,
    private val busy: Boolean,
    private val scope: CoroutineScope,
    private val controller: Any?,
    private val callback: Any?,
    private val sendingState: c1_2<Any?>,
    private val progressState: c1_2<Any?>,
    private val doneState: c1_2<Any?>,
    private val firestore: FirebaseFirestore,
    private val context: Context,
    private val listenerState: Any?
) : Function1<Any?, Any> {

    // Acts on the selected threads (mode 0)
    constructor(
        scope: CoroutineScope,
        controller: List<*>,
        callback: Function1<*, *>,
        listenerState: Function1<*, *>,
        chatId: String,
        firestore: FirebaseFirestore,
        busy: Boolean,
        sendingState: c1_2<Any?>,
        progressState: c1_2<Any?>,
        doneState: c1_2<Any?>,
        context: Context
    ) : this(
        mode = 0,
        chatId = chatId,
        busy = busy,
        scope = scope,
        controller = controller,
        callback = callback,
        sendingState = sendingState,
        progressState = progressState,
        doneState = doneState,
        firestore = firestore,
        context = context,
        listenerState = listenerState
    )

    // Sends a sticker (mode 1)
    constructor(
        chatId: String,
        busy: Boolean,
        controller: SoundPlayer,
        scope: CoroutineScope,
        sendingState: c1_2<Any?>,
        progressState: c1_2<Any?>,
        doneState: c1_2<Any?>,
        callback: c_2,
        firestore: FirebaseFirestore,
        context: Context,
        listenerState: c1_2<Any?>
    ) : this(
        mode = 1,
        chatId = chatId,
        busy = busy,
        scope = scope,
        controller = controller,
        callback = callback,
        sendingState = sendingState,
        progressState = progressState,
        doneState = doneState,
        firestore = firestore,
        context = context,
        listenerState = listenerState
    )

    override fun invoke(payload: Any?): Any {
        if (mode == 0) {
            val selectedThreads = payload as List<*>
            // An empty selection launches nothing.
            if (selectedThreads.isEmpty()) return Unit
            @Suppress("UNCHECKED_CAST")
            scope.launch(
                block = ChatPrefetchTask(
                    selectedThreads as List<HomeChatThread>,
                    controller as List<HomeChatThread>,
                    callback as (Boolean) -> Unit,
                    listenerState as (Boolean) -> Unit,
                    chatId,
                    firestore,
                    busy,
                    sendingState as c1_2<Set<String>>,
                    progressState as c1_2<Set<String>>,
                    doneState as c1_2<Set<String>>,
                    context
                )
            )
            return Unit
        }

        val sticker = payload as AnimatedSticker
        // A blank chatId or a busy flag drops the sticker before any state change, sound or
        // launch.
        if (chatId.isBlank() || busy) return Unit
        // The three states are written before launch, so they change before StickerSaver runs.
        // sendingState goes to false, while progressState and doneState go to true.
        sendingState.value = false
        progressState.value = true
        doneState.value = true
        (controller as SoundPlayer).playSent()
        // The timestamp is taken at call time, not when the coroutine starts saving.
        val threadTime = System.currentTimeMillis()
        @Suppress("UNCHECKED_CAST")
        scope.launch {
            // StickerSaver also gets progressState, typed as a Boolean state, along with the
            // callback, chatId, sticker and timestamp.
            StickerSaver(
                callback as c_2,
                chatId,
                sticker,
                threadTime,
                firestore,
                context,
                listenerState as c1_2<List<*>>,
                progressState as c1_2<Boolean>
            ).invoke()
        }
        return Unit
    }
}
