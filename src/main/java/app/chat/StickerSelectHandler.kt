/*
 * Handles a sticker pick. It reads the value held in selectedStickerState, which the task receives
 * as its reply target. It then clears the search text, that selection and the sheet's visibility.
 * Finally it builds a StickerMessageTask from the sticker and the captured chat state and enqueues
 * it on viewModel.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import app.emoji.AnimatedSticker
import app.media.SoundPlayer
import app.story.StickerMessageTask

class StickerSelectHandler(
    private val viewModel: ActionQueue,
    private val selectedStickerState: MutableState<ChatMessage2?>,
    private val searchQueryState: MutableState<String>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val chatId: app.firestore.DocumentRef,
    private val userId: String,
    private val displayName: String,
    private val querySource: cf.c_2,
    private val context: Context,
    private val stickerSetName: String,
    private val stickerApi: app.statelists.StateList<String>,
    private val pendingMap: app.statelists.StateMap<String, ChatMessage>,
    private val soundPlayer: SoundPlayer,
    private val longState: app.state2.LongStateHolder,
    private val docRef: MutableState<List<ChatMessage>>,
    private val scope: CoroutineScope,
    private val stateA: MutableState<Any?>,
    private val stateB: MutableState<Any?>,
    private val stateC: MutableState<Any?>,
    private val stateD: MutableState<Any?>,
    private val chatViewModel: ChatViewModel,
    private val stateE: MutableState<Any?>,
    private val stateF: MutableState<Any?>,
    private val auth: FirebaseAuth
) : (AnimatedSticker) -> Unit {
    override fun invoke(sticker: AnimatedSticker) {
        // This is read before the reset below; clearing first would hand the task a null reply
        // target.
        val replying = selectedStickerState.value
        searchQueryState.value = ""
        selectedStickerState.value = null
        sheetVisibleState.value = false
        // The task's form takes its values by position (sticker, reply target, chat document, sender, peer, messages
        // collection, context, cache key, known ids, pending map, sound, clock, messages, scope, reveal states, list).
        val task = StickerMessageTask(
            sticker, replying, chatId, userId, displayName, querySource, context, stickerSetName, stickerApi, pendingMap,
            soundPlayer, longState, docRef, scope, stateA, stateB, stateC, stateD, chatViewModel, stateE, stateF, auth,
        )
        // The resets above happen before the task is queued; enqueue receives null and false ahead
        // of the task.
        viewModel.enqueue(null, false, task)
    }
}
