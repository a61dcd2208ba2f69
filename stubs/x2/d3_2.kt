// Stand-in: State<T> under the minified name x2.d3_2 (read-only state of lowered code); also the
// readable look-alike ReadableState.
package x2

import androidx.compose.runtime.State

interface d3_2<T> : State<T>, app.state2.ReadableState<T>

/** A real State seen as x2.d3_2 (derived states, collected flows, states from the library). */
class StateView<T>(@JvmField val real: State<T>) : d3_2<T> {
    override val value: T get() = real.value
    override fun equals(other: Any?) = other is StateView<*> && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = "StateView($real)"
}
