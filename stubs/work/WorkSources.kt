// Stand-in: the readable names app.dispatch2.DispatchRunnable kinds 15 and its default call: BlockingSource = a
// blocking call whose result (or Exception) completes a task, Cancellable = a pending task that can be cancelled.
package work

fun interface BlockingSource {
    fun fetch(): Any?
}

fun interface Cancellable {
    fun cancel()
}
