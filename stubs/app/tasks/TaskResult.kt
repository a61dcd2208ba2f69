// Stand-in: firebase-components' Provider and Deferred.DeferredHandler under the names that DispatchTask kinds 5
// and 6 read: a result whose value get() gives, and the listener told once the result is there.
package app.tasks

fun interface TaskResult {
    fun get(): Any?
}

fun interface TaskListener {
    fun onTaskResult(result: TaskResult)
}
