/*
 * Adapts a StateHolder to MutableIterator by passing the matching IteratorCalls token to s for
 * each call and returning its result.
 */
package app.state

import androidx.lifecycle.q_22
import statecore.StateHolder

class StateIterator(holder: StateHolder) :
    q_22(holder),
    MutableIterator<Any?> {

    override operator fun hasNext(): Boolean {
        // The result is cast to Boolean, so any other return type throws.
        return s(IteratorCalls.hasNextCall) as Boolean
    }

    override operator fun next(): Any? {
        return s(IteratorCalls.nextCall)
    }

    override fun remove() {
        s(IteratorCalls.removeCall)
    }
}
