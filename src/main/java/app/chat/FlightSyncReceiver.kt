package app.chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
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
