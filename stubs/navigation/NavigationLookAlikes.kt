// Stand-in: readable look-alike names of navigation under package navigation: BackStackEntry
// (NavBackStackEntry), NavigationController and InvestmentHolder (NavHostController), NavGraphNode
// (NavGraph) and NavDestinationUtils.hierarchy
// (NavDestination.hierarchy); aliases of and hand-ons to the real navigation types.
@file:JvmName("NavigationLookAlikes")

package navigation

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController

typealias BackStackEntry = NavBackStackEntry
typealias NavigationController = NavHostController
typealias InvestmentHolder = NavHostController
typealias NavGraphNode = NavGraph

object NavDestinationUtils {
    /** The destination and its parent graphs, innermost first. */
    @JvmStatic
    fun hierarchy(destination: NavDestination): Sequence<NavDestination> = destination.hierarchy
}
