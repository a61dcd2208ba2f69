// Stand-in: a held result app.state.ActionDispatcher kind 27 answers with.
package pending

abstract class PendingResult {
    abstract val result: Any?
}
