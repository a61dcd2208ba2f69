// Stand-in: the holders that kinds 0-3 of the R8 pool app.task.DispatchTask read: ActionLambda keeps the listener
// that a transfer completes (a result or an error) or reports progress to; RefreshWallpapersContinuation keeps the
// executor and the callback that an event is handed to (app.bitset.ChainedBitSet's notifyListener).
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
}

class RefreshWallpapersContinuation(@JvmField val executor: Executor, @JvmField val callback: EventCallback)
