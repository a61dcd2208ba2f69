// Stand-in: navigation-compose's NavHost(navController, graph, ..) under the readable holder navhost.Checks
// (navHost), lowered: (navController, graph, modifier, enterTransition, exitTransition, popEnterTransition,
// popExitTransition, composer, $changed). A transition is a Function1 of the AnimatedContentTransitionScope
// that gives the real transition or its lowered box (k1.q0_2 / k1.r0_2). Hands on to
// androidx.navigation.compose.NavHost.
package navhost

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraph
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

object Checks {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun navHost(
        navController: NavHostController, graph: NavGraph, modifier: Modifier?, enterTransition: Function1<*, *>,
        exitTransition: Function1<*, *>, popEnterTransition: Function1<*, *>, popExitTransition: Function1<*, *>,
        composer: Composer, changed: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        fun enter(f: Function1<*, *>): AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition = {
            when (val t = (f as Function1<Any?, Any?>)(this)) { is k1.q0_2 -> t.real; else -> t as EnterTransition }
        }
        fun exit(f: Function1<*, *>): AnimatedContentTransitionScope<NavBackStackEntry>.() -> ExitTransition = {
            when (val t = (f as Function1<Any?, Any?>)(this)) { is k1.r0_2 -> t.real; else -> t as ExitTransition }
        }
        NavHost(
            navController, graph, modifier ?: Modifier,
            enterTransition = enter(enterTransition), exitTransition = exit(exitTransition),
            popEnterTransition = enter(popEnterTransition), popExitTransition = exit(popExitTransition),
        )
    }
}
