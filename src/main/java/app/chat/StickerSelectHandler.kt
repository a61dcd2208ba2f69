package app.chat

import android.content.Context
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import bare.J3 as j3

/**
 * Sticker picker callback. It resets the picker UI right away and hands the sending to a queued
 * task.
 */
class StickerSelectHandler(
    private val viewModel: ActionQueue,
    private val selectedStickerState: MutableState<ChatMessage2?>,
    private val searchQueryState: MutableState<String>,
    private val sheetVisibleState: MutableState<Boolean>,
    private val chatId: cf.j_2,
    private val userId: String,
    private val displayName: String,
    private val querySource: cf.c_2,
    private val context: Context,
    private val stickerSetName: String,
    private val stickerApi: j3.v_2,
    private val pendingMap: j3.y_2,
    private val soundPlayer: SoundPlayer,
    private val longState: MutableLongState,
    private val docRef: MutableState<ChatMessage2?>,
    private val scope: CoroutineScope,
    private val stateA: MutableState<String>,
    private val stateB: MutableState<String>,
    private val stateC: MutableState<String>,
    private val stateD: MutableState<String>,
    private val chatViewModel: ChatViewModel,
    private val stateE: MutableState<String>,
    private val stateF: MutableState<String>,
    private val auth: FirebaseAuth
) : (AnimatedSticker) -> Unit {
    override fun invoke(sticker: AnimatedSticker) {
        // Read before it is cleared below, otherwise the task would always get a null reply
        // target.
        val replying = selectedStickerState.value
        // The query is reset and the sheet hidden before the task runs, so the UI responds at
        // once.
        searchQueryState.value = ""
        selectedStickerState.value = null
        sheetVisibleState.value = false
        val task = StickerMessageTask(
            sticker = sticker,
            replyingTo = replying,
            chatId = chatId,
            userId = userId,
            displayName = displayName,
            querySource = querySource,
            context = context,
            stickerSetName = stickerSetName,
            stickerApi = stickerApi,
            pendingMap = pendingMap,
            soundPlayer = soundPlayer,
            longState = longState,
            docRef = docRef,
            scope = scope,
            stateA = stateA,
            stateB = stateB,
            stateC = stateC,
            stateD = stateD,
            chatViewModel = chatViewModel,
            stateE = stateE,
            stateF = stateF,
            auth = auth
        )
        // Nothing is sent here; the message is built and sent by the queued task.
        viewModel.enqueue(null, false, task)
    }
}
