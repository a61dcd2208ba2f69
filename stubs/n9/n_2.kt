// Stand-in: navigation-compose's DialogNavigator under the minified name n9.n_2, as DialogHost's
// transition check reads it: b() is its navigator state (e its transitions in progress, b(entry)
// marks one complete), handing on to the real NavigatorState.
package n9

import androidx.navigation.NavigatorState

class n_2(@JvmField val real: NavigatorState) {
    fun b(): i_2.StateView = i_2.StateView(real)
}
