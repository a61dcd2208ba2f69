// Stand-in: the holders that kinds 0-3 of the R8 pool app.task.DispatchTask and kind 0 of ActionTask read:
// ActionLambda keeps the listener that a transfer completes (a result or an error) or reports progress to;
// RefreshWallpapersContinuation keeps the executor and the callback that an event is handed to
// (app.bitset.ChainedBitSet's notifyListener and notifyPair), the seeking flag and the player its seekTo reaches;
// Executor2 is a sequential executor with its queue of CallListeners.
package app.task

import app.listen.Listener
import java.util.concurrent.Executor

interface TransferListener {
    fun complete(result: Listener)
    fun progress(done: Long, total: Long)
}

class ActionLambda(@JvmField val listener: TransferListener)

fun interface EventCallback {
    fun onEvent(event: Listener)
    /** A pair of values (result.listener.DebugFlags kind 3); nothing by default. */
    fun onPair(first: Int, second: Int) {}
}

class RefreshWallpapersContinuation(@JvmField val executor: Executor, @JvmField val callback: EventCallback) {
    @JvmField var seeking = false
    @JvmField var tracker: androidx.media3.common.Player? = null
}

/** A queued call of ActionTask kind 0's executor. */
interface CallListener : Runnable

/** The sequential executor of ActionTask kind 0: its queue is drained under the lock unless it is closed. */
class Executor2 {
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField val queue: Any = java.util.ArrayDeque<CallListener>()

    fun handleError(error: Exception) {
        android.util.Log.e("Executor2", "queued call failed", error)
    }

    /** Runs [task] once the queued calls have run, as ActionTask kind 0 does (app.util.MultiTypeHolder's step tasks). */
    fun execute(task: Runnable) = ActionTask(this, false, object : CallListener { override fun run() = task.run() }, 0).run()
}
