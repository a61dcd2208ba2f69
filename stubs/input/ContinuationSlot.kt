// Stand-in: a slot holding a suspended caller (app.state.ActionDispatcher kind 1 cancels it with the cause and
// clears it) and the action that fills a content scope (kind 23), under readable names; nothing in the build makes
// either.
package input

abstract class ContinuationSlot {
    abstract var continuation: kotlinx.coroutines.CancellableContinuation<*>?
}

fun interface ScopeAction {
    fun invoke(scope: layout.ContentScope2)
}
