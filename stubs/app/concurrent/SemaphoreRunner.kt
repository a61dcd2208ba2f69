// Stand-in: the throttling executor's task of DispatchTask kind 12 (a semaphore permit per running task): after
// the task the permit is released and onDone schedules the next one.
package app.concurrent

import java.util.concurrent.Semaphore

class SemaphoreRunner(@JvmField val semaphore: Semaphore, private val next: Runnable) {
    fun onDone() {
        next.run()
    }
}
