// Stand-in: navigation-compose's DialogNavigator under the minified name n9.i_2, as the app's pools read it: b()
// is its navigator state, whose b(entry) marks an entry's transition complete; both hand on to the real
// NavigatorState.
package n9

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState

class i_2(@JvmField val real: NavigatorState) {
    /** The navigator's state. */
    fun b(): StateView = StateView(real)

    class StateView(private val state: NavigatorState) {
        /** markTransitionComplete(entry). */
        fun b(entry: NavBackStackEntry) = state.markTransitionComplete(entry)

        /** transitionsInProgress. */
        val e: kotlinx.coroutines.flow.StateFlow<Set<NavBackStackEntry>> get() = state.transitionsInProgress
    }
}
