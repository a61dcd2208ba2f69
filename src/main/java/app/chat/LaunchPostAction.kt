package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.channel3.ChannelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundles the chat screen's states so the send can run as a no-argument callback.
 */
class LaunchPostAction(
    private val scope: CoroutineScope,
    private val channel: ChannelViewModel,
    private val draftState: MutableState<ChatMessageContent>,
    private val density: i5.c_2,
    private val viewModel: ChatViewModel,
    private val maxWidth: Float,
    private val bodyState: MutableState<Any?>,
    private val uiState: State<Any?>,
    private val mediaState: MutableState<MediaSelectionState>,
    private val selectionState: MutableState<MediaSelectionState?>,
    private val errorState: MutableState<Any?>,
    private val pendingState: MutableState<Boolean>,
    private val editingState: MutableState<Any?>,
    private val channelName: String,
    private val context: Context,
    private val sendState: MutableState<Boolean>
) : () -> Unit {

    /**
     * Each call launches its own coroutine with a new ChatPositionSaver over the same states. The
     * call returns without waiting for that coroutine.
     */
    override operator fun invoke() {
        scope.launch(
            block = ChatPositionSaver(
                channel = this@LaunchPostAction.channel,
                draftState = this@LaunchPostAction.draftState,
                density = this@LaunchPostAction.density,
                viewModel = this@LaunchPostAction.viewModel,
                maxWidth = this@LaunchPostAction.maxWidth,
                bodyState = this@LaunchPostAction.bodyState,
                uiState = this@LaunchPostAction.uiState,
                mediaState = this@LaunchPostAction.mediaState,
                selectionState = this@LaunchPostAction.selectionState,
                errorState = this@LaunchPostAction.errorState,
                pendingState = this@LaunchPostAction.pendingState,
                editingState = this@LaunchPostAction.editingState,
                channelName = this@LaunchPostAction.channelName,
                context = this@LaunchPostAction.context,
                sendState = this@LaunchPostAction.sendState
            )
        )
    }
}
