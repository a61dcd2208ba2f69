// Stand-in: readable look-alike names of navigation under package navigation: BackStackEntry
// (NavBackStackEntry), NavigationController (NavHostController) and NavDestinationUtils.hierarchy
// (NavDestination.hierarchy); aliases of and hand-ons to the real navigation types.
@file:JvmName("NavigationLookAlikes")

package navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavHostController

typealias BackStackEntry = NavBackStackEntry
typealias NavigationController = NavHostController

object NavDestinationUtils {
    /** The destination and its parent graphs, innermost first. */
    @JvmStatic
    fun hierarchy(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}
