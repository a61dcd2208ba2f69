package androidx.lifecycle

import statecore.StateHolder

/**
 * The base of a view confined to its state (app.state.StateIterator; ActionDispatcher kind 0 forks one): [b] holds
 * the target and the context it was made in, and each operation is a token handed to [s], which runs it on the target.
 * Its callers name it q_2, the minified Lifecycle's name; this is the second class of that name.
 */
open class q_22(@JvmField val b: StateHolder) {
    fun s(call: Function1<Any?, Any?>): Any? = call.invoke(b.target)
}
