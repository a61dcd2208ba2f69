// Stand-in: firebase-storage's TaskListenerImpl under the readable name registry.ListenerRegistry (app.dispatch2.
// DispatchRunnable kind 16, removeListener): its task (a com.google.firebase.storage.c_2, whose lock it takes), the
// listener to handler map and the listener queue.
package registry

import java.util.concurrent.ConcurrentLinkedQueue

class ListenerRegistry(@JvmField val owner: Any) {
    @JvmField val handlers = HashMap<Any, Any?>()
    @JvmField val queue = ConcurrentLinkedQueue<Any>()
}
