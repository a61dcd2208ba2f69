package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.channel3.ChannelViewModel
import app.emoji.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Bundles the channel screen's states so that saving its scroll position (ChatPositionSaver) can run as a
 * no-argument callback.
 */
class LaunchPostAction(
    private val scope: CoroutineScope,
    private val channel: ChannelViewModel,
    private val draftState: MutableState<List<Post>>,
    private val density: i5.c_2,
    private val viewModel: ChatViewModel,
    private val maxWidth: Float,
    private val bodyState: MutableState<Any?>,
    private val uiState: State<Boolean>,
    private val mediaState: MutableState<Any?>,
    private val selectionState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val pendingState: MutableState<Any?>,
    private val editingState: MutableState<Any?>,
    private val channelName: String,
    private val context: Context,
    private val sendState: MutableState<String?>
) : () -> Unit {

    /**
     * Each call launches its own coroutine with a new ChatPositionSaver over the same states. The
     * call returns without waiting for that coroutine.
     */
    override operator fun invoke() {
        // ChatPositionSaver is a plain class with a suspend run(), its values by position (its own names).
        scope.launch {
            ChatPositionSaver(
                channel, draftState, density, viewModel, maxWidth, bodyState, uiState, mediaState, selectionState,
                errorState, pendingState, editingState, channelName, context, sendState
            ).run()
        }
    }
}
