package app.feed

import kotlin.coroutines.Continuation

/**
 * A flow predicate ([arity] R8's, [kind] 1: DataStore's data flow goes on while the store's state is not final, as
 * ScopedTaskLambda kind 13 takes its updates).
 */
class ConditionLambda(private val arity: Int, private val kind: Int, completion: Continuation<*>?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(state: Any?): Boolean = when (kind) {
        1 -> state !is l6.m0
        else -> throw IllegalStateException("ConditionLambda kind $kind")
    }
}
