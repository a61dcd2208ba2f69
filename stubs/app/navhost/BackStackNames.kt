// Stand-in: navigation's NavController under the readable names package app.navhost uses: BackStackHost = the
// current entry's destination and navigate(route, options builder), BackStackController = one over a real
// NavController.
package app.navhost

import androidx.navigation.NavController
import androidx.navigation.NavDestination

interface BackStackHost {
    fun currentEntry(): NavDestination?
    fun navigate(route: String, options: (Any?) -> Any?)
}

class BackStackController(@JvmField val real: NavController) : BackStackHost {
    override fun currentEntry(): NavDestination? = real.currentDestination
    override fun navigate(route: String, options: (Any?) -> Any?) = real.navigate(route) { options(this) }
}
