package app.story

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import flight.FlightScope

/**
 * The awaitPointerEventScope body that Java callers build as R8's lambda `StateWatcher(2, kind, null)`:
 * StateWatcher holds the lifted bodies, one per kind in declaration order (0 watchInitial, 1 watchUntilDone,
 * 2 watchFinal, 3 watchMain; a judgement from that order: app.story.PointerHandler's kind 0 is its
 * swallow-all-input branch), and this runs the one [kind] names on the real pointer scope.
 */
class StateWatcherBlock(private val kind: Int) : suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        val watcher = StateWatcher()
        val flight = FlightScope(scope)
        when (kind) {
            0 -> watcher.watchInitial(flight)
            1 -> watcher.watchUntilDone(flight)
            2 -> watcher.watchFinal(flight)
            else -> watcher.watchMain(flight)
        }
    }
}
