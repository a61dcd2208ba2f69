// Stand-in: firebase-firestore's AsyncQueue, ExponentialBackoff and TimerId under the readable names
// async.DatabaseRef, RetryBackoff and RetryMode, as app.firestore.CallManager3 kind 1 (TransactionRunner's start)
// builds them over the in-process firestore stand-in: the queue runs its tasks on one executor, after a delay where
// asked; the backoff runs its first task at once and each later one after a delay that grows by 1.5 from the
// initial to the maximum delay (the SDK's jitter is left out).
package async

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DatabaseRef(@JvmField val executor: ScheduledExecutorService) : Executor {
    override fun execute(command: Runnable) {
        executor.execute(command)
    }

    fun enqueueAfterDelay(mode: RetryMode, delayMs: Long, task: Runnable) {
        executor.schedule(task, delayMs, TimeUnit.MILLISECONDS)
    }
}

enum class RetryMode { RETRY_TRANSACTION }

class RetryBackoff(
    @JvmField val queue: DatabaseRef,
    @JvmField val mode: RetryMode,
    @JvmField val initialDelayMs: Long,
    @JvmField val maxDelayMs: Long,
) {
    private var currentBaseMs = 0L

    /** backoffAndRun */
    fun start(task: Runnable) {
        queue.enqueueAfterDelay(mode, currentBaseMs, task)
        currentBaseMs = (currentBaseMs * 1.5).toLong().coerceIn(initialDelayMs, maxDelayMs)
    }
}
