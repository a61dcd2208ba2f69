// Stand-in: firebase-components' OptionalProvider and LazySet (package-private in the library) under the names
// that DispatchTask kinds 5 and 6 read: a provider that is provided once and then tells its waiting listener,
// and a set that keeps providers pending until it is resolved, then keeps their values.
package app.provide

import app.tasks.TaskListener
import app.tasks.TaskResult

class ResultProvider(@JvmField var listener: TaskListener?) {
    @JvmField var result: Any? = UNSET

    companion object {
        @JvmField val UNSET: Any = Any()
    }
}

class ResultCollector {
    @JvmField val pending: MutableSet<TaskResult> = LinkedHashSet()
    @JvmField var resolved: MutableSet<Any?>? = null
}
