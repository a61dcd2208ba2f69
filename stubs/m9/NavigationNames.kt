// Stand-in: navigation-runtime / navigation-compose (2.9) under the minified names of package m9
// (h0_2 NavHostController, u_2 NavController, l0_2 NavOptionsBuilder, s0_2 PopUpToBuilder,
// m_2 NavBackStackEntry, c0_2 NavDestination, f0_2 NavGraphBuilder, o0_2 NavType, k0_2 NavOptions, i0_2 the
// SavedStateViewModelFactory a back stack entry builds by default);
// aliases of the real types, with the minified member names as extensions.
@file:JvmName("NavigationNames")
package m9

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder

typealias h0_2 = NavHostController
typealias u_2 = NavController
typealias l0_2 = NavOptionsBuilder
typealias s0_2 = PopUpToBuilder
typealias m_2 = NavBackStackEntry
typealias c0_2 = NavDestination
typealias f0_2 = NavGraphBuilder
typealias o0_2<T> = NavType<T>
typealias k0_2 = NavOptions
typealias i0_2 = androidx.lifecycle.SavedStateViewModelFactory

/** NavController.currentBackStackEntry */
fun NavController.g(): NavBackStackEntry? = currentBackStackEntry

/** NavController.currentDestination */
fun NavController.h(): NavDestination? = currentDestination

/** NavBackStackEntry.lifecycle */
val NavBackStackEntry.w: androidx.lifecycle.Lifecycle get() = lifecycle

/** NavDestination.route */
val NavDestination.v: String? get() = route

/** NavController.popBackStack() */
fun NavController.o(): Boolean = popBackStack()

/** NavController.navigate(route) { options }: the options block has the builder as receiver, as Kotlin callers write it. */
fun NavController.l(route: String, builder: NavOptionsBuilder.() -> Any?) = navigate(route) { builder(this) }

/** NavOptionsBuilder.popUpTo(route) { popUpToOptions } */
fun NavOptionsBuilder.a(route: String, popUpToBuilder: (PopUpToBuilder) -> Any?) = popUpTo(route) { popUpToBuilder(this) }

/** NavOptionsBuilder.launchSingleTop */
var NavOptionsBuilder.b: Boolean
    get() = launchSingleTop
    set(value) { launchSingleTop = value }

/** PopUpToBuilder.inclusive */
var PopUpToBuilder.a: Boolean
    get() = inclusive
    set(value) { inclusive = value }

/** NavType.StringType */
val NavType.Companion.f: NavType<String?> get() = NavType.StringType

/** NavOptions(singleTop, restoreState, popUpTo id or route, inclusive, saveState, enter, exit), no pop animations. */
fun k0_2(singleTop: Boolean, restoreState: Boolean, popUpToId: Int, inclusive: Boolean, saveState: Boolean, enterAnim: Int, exitAnim: Int): NavOptions =
    NavOptions.Builder().setLaunchSingleTop(singleTop).setRestoreState(restoreState)
        .setPopUpTo(popUpToId, inclusive, saveState).setEnterAnim(enterAnim).setExitAnim(exitAnim).build()
fun k0_2(singleTop: Boolean, restoreState: Boolean, popUpToRoute: String?, inclusive: Boolean, saveState: Boolean, enterAnim: Int, exitAnim: Int): NavOptions =
    NavOptions.Builder().setLaunchSingleTop(singleTop).setRestoreState(restoreState)
        .setPopUpTo(popUpToRoute, inclusive, saveState).setEnterAnim(enterAnim).setExitAnim(exitAnim).build()

/** Readable names of the same types that m9's callers use beside the minified ones. */
typealias InvestmentHolder = NavHostController
typealias AnimatedNavGraphBuilder = NavGraphBuilder
