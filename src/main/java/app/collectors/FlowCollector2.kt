package app.collectors

import app.coroutines2.VersionCounter
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collectors Callback2 hands its flows, picked by [kind] with the two values it captures. Kind 2 (a
 * VersionCounter and the collecting scope, case 1) bumps the version for each update; kind 4 (a list and a state,
 * case 19) puts each distinct value into the state when the list holds it.
 */
@Suppress("UNCHECKED_CAST")
class FlowCollector2(private val kind: Int, private val first: Any?, private val second: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            2 -> (first as VersionCounter).version++
            4 -> if ((first as List<*>).contains(value)) (second as x2.c1_2<Any?>).value = value
            else -> throw IllegalArgumentException("FlowCollector2 kind $kind")
        }
    }
}
