// Stand-in: a step of a WorkerHost's tracker (done, its pending items) and the task its executor (Executor2) runs
// (kind 2: the tracker's next step, as completeStep starts it after step 0) under the readable names app.task.Step
// and Task2, as app.util.MultiTypeHolder's completeStep uses them.
package app.task

import app.worker.WorkerHost

interface Step {
    var done: Boolean
    val pending: Collection<*>
}

class Task2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        (target as WorkerHost.Tracker).startNext()
    }
}
