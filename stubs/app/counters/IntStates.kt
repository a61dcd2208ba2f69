// Stand-in: an int state's add under the readable name app.counters.IntStates.
package app.counters

object IntStates {
    @JvmStatic fun add(amount: Int, state: androidx.compose.runtime.MutableIntState) { state.intValue += amount }
}
