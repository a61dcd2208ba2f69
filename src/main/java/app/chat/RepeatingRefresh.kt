package app.chat

import android.os.Handler
import app.refresh.RefreshTarget
import kotlin.jvm.internal.Ref

/**
 * Runnable that re-schedules itself every 25 seconds.
 *
 * Each tick stops the loop once [isActive] is cleared; otherwise it calls
 * [AppActions.refresh] and re-posts itself for the next tick.
 */
class RepeatingRefresh(
    private val isActive: Ref.BooleanRef,
    private val handler: Handler,
    private val callback: RefreshTarget
) : Runnable {
    override fun run() {
        // Clearing isActive ends the loop at the next tick. A post that is already pending still
        // runs once and returns here.
        if (!isActive.element) return
        AppActions.refresh(callback, true)
        // The next tick is scheduled 25 s after this run finishes.
        handler.postDelayed(this, 25_000L)
    }
}

/** The 25 s loop as LifecycleEventHandler names it. */
typealias RefreshTask = RepeatingRefresh
