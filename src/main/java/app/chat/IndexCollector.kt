/*
 * Turns each emitted index into the id of the background option at that position and passes it to
 * the callback that valueProvider currently holds.
 */
package app.chat

import a4.a_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import app.state2.c1_2

class IndexCollector(val lastIndex: Ref.IntRef, val tracker: a_2, val items: List<*>, val valueProvider: c1_2<*>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val index = (value as Number).toInt()
        // tracker.a(9) runs only when the index differs from the last one; with lastIndex at 0,
        // emitting 2, 2, 3 calls it twice.
        if (index != lastIndex.element) {
            tracker.a(9)
            lastIndex.element = index
        }
        val map = PaymentUtils.stateMap
        (valueProvider.value as (Any?) -> Unit)((items[index] as ChatBackgroundOption).id)
    }
}
