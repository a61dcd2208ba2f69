package app.story

import app.signin.ChannelUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of app.session.SessionEvents over the shell's [ChannelUiState] (collectSessionEvents, kind 4). No
 * file shows what an event does to the state, so its kinds throw (nothing emits one).
 */
class EventCollector(private val state: ChannelUiState, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException("EventCollector kind $kind: ${value?.javaClass?.name}")
    }
}
