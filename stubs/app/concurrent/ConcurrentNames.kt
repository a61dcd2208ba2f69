// Stand-in: firebase-common's concurrent executors' task wrappers under the names app.dispatch4.DispatchRunnable kinds
// 22-24 read: SemaphoreReleaser (a Releasable: the semaphore the limited-concurrency executor releases after each
// task), SemaphoreTask (the same for a delegating executor), TimedTask (the time its last task started).
package app.concurrent

import java.util.concurrent.Semaphore

interface Releasable

class SemaphoreReleaser(@JvmField val semaphore: Semaphore) : Releasable

class SemaphoreTask(@JvmField val semaphore: Semaphore)

class TimedTask {
    @JvmField var startTime: Long = 0
}
