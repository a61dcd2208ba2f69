package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlightSyncReceiver(
    private val scope: CoroutineScope,
    private val messagesState: MutableState<List<Any>>,
    private val listState: LazyListState,
    private val repository: ChannelViewModel
) : BroadcastReceiver() {
    /**
     * The context and intent are not read, so any broadcast triggers the same sync.
     */
    override fun onReceive(
        context: Context?,
        intent: Intent?
    ) {
        // Does nothing while no messages are loaded. The launch returns at once, so onReceive does
        // not wait for ActionCoroutine.
        if (messagesState.value.isNotEmpty()) {
            scope.launch {
                ActionCoroutine(listState, repository, messagesState)
            }
        }
    }
}

/**
 * FlightSyncReceiver's sync: the open channel's posts are read once more from the server and merged as a
 * snapshot (ChannelViewModel.refreshMessagesNow, for its current listener), then [listState] goes to the
 * newest post of [messages].
 */
suspend fun ActionCoroutine(listState: LazyListState, viewModel: ChannelViewModel, messages: MutableState<List<Any>>) {
    viewModel.refreshMessagesNow(viewModel.postListenerGeneration.get())
    if (messages.value.isNotEmpty()) listState.scrollToItem(messages.value.lastIndex)
}
