package app.story

import app.state2.IntState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A block launched in a scope, by kind: 0 runs the suspend block it holds; 16 clears the int state it
 * holds (the shown sheet's index) back to 0, dismissing it.
 */
class ScopeTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(block: suspend () -> Unit, completion: Continuation<*>?) : this(block, completion, 0)

    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            16 -> (target as IntState).value = 0
            else -> (target as suspend () -> Unit)()
        }
    }
}
