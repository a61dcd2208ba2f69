// Stand-in: the name executors.DirectExecutor that app.dispatch3.StreamingStateListener builds with no kind: the first
// commit's app.dispatch5.DirectExecutor (each task runs at once on the calling thread).
package executors

typealias DirectExecutor = app.dispatch5.DirectExecutor

fun DirectExecutor(): DirectExecutor = app.dispatch5.DirectExecutor.DIRECT_FIRST
