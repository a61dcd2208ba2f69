// Stand-in: the host of a library's step pipeline under the readable name app.worker.WorkerHost, as app.util.MultiTypeHolder
// reads it (registerListener, completeStep): its listeners, its step tracker (steps, allDone, startNext, owner, executor),
// whether it finished, its queue, its resolver, processPending. Interfaces: no file constructs one.
package app.worker

import app.events.Listener

interface WorkerHost {
    val listeners: MutableList<Listener>
    val tracker: Tracker
    var finished: Boolean
    val queue: Collection<*>
    val resolver: Resolver
    fun processPending()

    interface Tracker {
        val steps: Any?
        var allDone: Boolean
        val owner: Any?
        val executor: Any?
        fun startNext()
    }

    interface Resolver {
        fun finish()
    }
}
