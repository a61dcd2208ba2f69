package app.coroutines2

import app.events.ActionEvent
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * What Callback2's case 0 works on: the events being observed ([registry]; an observation removes its event when it
 * ends) and whether any still is ([active], which ConnectivityChecker.refresh recomputes). Written from that case
 * alone: nothing else names it.
 */
class AppState {
    val registry: MutableSet<ActionEvent> = java.util.concurrent.ConcurrentHashMap.newKeySet()

    val active = MutableStateFlow(false)
}

/** The observation Callback2's case 0 runs until it ends or is cancelled. */
fun interface DataChannelObserver {
    suspend fun observe()
}

/** The version Callback2's case 1 bumps for every update it collects (app.collectors.FlowCollector2 kind 2). */
class VersionCounter {
    @Volatile var version: Int = 0
}
