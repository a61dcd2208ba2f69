package app.media

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide refresh signal. DefaultValueLambda (kind 25) pushes Unit with tryEmit; UpdateCollector
 * collects refreshRequests and re-runs the update check for each one, cancelling a running check.
 * One buffered slot lets tryEmit succeed while a collector is busy; a later push replaces nothing
 * and is dropped only when that slot is still full.
 */
object SignalFlows {
    @JvmField
    val mutableEvents: MutableSharedFlow<Unit> = MutableSharedFlow(extraBufferCapacity = 1)

    /** The same flow, read-only, for collectors. */
    @JvmField
    val refreshRequests: SharedFlow<Unit> = mutableEvents.asSharedFlow()
}
