// Stand-in: coroutine-flow internals under the readable names package app.core uses: ValueCollector hands every
// value it collects on to its target (kind 2 a text input view, kind 3 a state sink); StatePredicate is the
// predicate a state flow is awaited with (kind 4: Compose's Recomposer has shut down, as Recomposer.join waits).
package app.core

import androidx.compose.runtime.Recomposer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

class ValueCollector(private val target: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = target.emit(value)
}

class StatePredicate(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Any?) -> Boolean {
    override suspend fun invoke(value: Any?): Boolean = when (kind) {
        4 -> value == Recomposer.State.ShutDown
        else -> throw IllegalArgumentException("StatePredicate kind $kind")
    }
}
