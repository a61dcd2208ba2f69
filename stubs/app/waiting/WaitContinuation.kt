// Stand-in: the owner of a held handle that app.tasks.ActionRunnable's kind 11 releases
// (app.dispatch3.ForegroundServiceCompat.release).
package app.waiting

abstract class WaitContinuation {
    abstract val handle: Any?
}
