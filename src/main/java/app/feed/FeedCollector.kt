package app.feed

import kotlinx.coroutines.flow.FlowCollector

/** Hands each state of app.story.BackgroundTasks' collectFeed on to its [StateCollector]. */
internal class FeedCollector(private val collector: StateCollector) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        collector.emit(value as AsyncImageState)
    }
}
