package app.feed

import kotlinx.coroutines.flow.FlowCollector

// Forwards every collected state to the owning painter.
internal class StateCollector(private val owner: MediaPainter) : FlowCollector<AsyncImageState> {
    /**
     * Each state is forwarded in order, with no filtering or deduplication.
     */
    override suspend fun emit(value: AsyncImageState) {
        owner.setState(value)
    }
}
