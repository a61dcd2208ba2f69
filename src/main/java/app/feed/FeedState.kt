package app.feed

import app.source.FeedSource
import kotlinx.coroutines.flow.MutableStateFlow

/** The value a feed shows, kept in step with its FeedSource. */
class FeedState(initial: Any? = null) {
    val value = MutableStateFlow(initial)
}

/** Every value the source sends becomes the state's value. */
suspend fun collectSourceUpdates(source: FeedSource, state: FeedState) {
    source.updates.collect { state.value.value = it }
}

/** Every value the state takes goes back to the source. */
suspend fun collectStateUpdates(source: FeedSource, state: FeedState) {
    state.value.collect { source.receive(it) }
}
