package app.results

import kotlinx.coroutines.flow.Flow

/** Whose source's updates app.story.BackgroundTasks' collectResults follows. */
interface ResultCollector {
    val source: ResultSource
}

/** A source of updates. */
interface ResultSource {
    val updates: Flow<Any?>
}
