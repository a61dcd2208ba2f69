package app.channels

import kotlin.coroutines.Continuation

/**
 * A watch that runs while its caller waits (app.story.BackgroundTasks' watchConnection calls the compiled form
 * watch(watcher, continuation)). GUESS: no file shows what is watched; the watcher itself says.
 */
interface ConnectionWatcher {
    suspend fun watch()

    companion object {
        suspend fun watch(watcher: ConnectionWatcher, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) = watcher.watch()
    }
}
