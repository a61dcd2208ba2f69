// Stand-in: firestore IndexBackfiller's scheduler names (not served) under package local, as app.dispatch5.
// TypedDelegate's start() schedules itself: DispatchListener = the Scheduler interface (start), Timing.initialDelay
// = INITIAL_BACKFILL_DELAY_MS (15 s).
package local

interface DispatchListener {
    fun start()
}

object Timing {
    @JvmField val initialDelay: Long = 15_000L
}
