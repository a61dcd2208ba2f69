// Stand-in: navigation-compose's names under the readable names package compose.navigation gives them, as NavHost's
// transition lambdas read them (ResultLookupLambda): DebugFlags IS ComposeNavigator (selected = its isPop state),
// PeerConnectionEntry IS ComposeNavigator.Destination, whose selected/default state resolvers are its popEnter/enter
// transitions and selected/default holder resolvers its popExit/exit transitions, as the lowered lambdas take them
// (the scope as AnimatedContentScope2, the result as k1.q0_2/r0_2). The library keeps them internal: read by
// reflection.
package compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import animation.AnimatedContentScope2

typealias DebugFlags = ComposeNavigator

typealias PeerConnectionEntry = ComposeNavigator.Destination

@Suppress("UNCHECKED_CAST")
val DebugFlags.selected: MutableState<Boolean>
    get() = ComposeNavigator::class.java.getMethod("isPop\$navigation_compose_release").invoke(this) as MutableState<Boolean>

@Suppress("UNCHECKED_CAST")
private fun PeerConnectionEntry.transition(name: String): ((AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?)? =
    ComposeNavigator.Destination::class.java.getMethod("get${name}\$navigation_compose_release").invoke(this)
        as ((AnimatedContentTransitionScope<NavBackStackEntry>) -> Any?)?

private fun PeerConnectionEntry.enter(name: String): ((AnimatedContentScope2) -> Any?)? =
    transition(name)?.let { real -> { scope -> (real(scope) as EnterTransition?)?.let { k1.q0_2(it) } } }

private fun PeerConnectionEntry.exit(name: String): ((AnimatedContentScope2) -> Any?)? =
    transition(name)?.let { real -> { scope -> (real(scope) as ExitTransition?)?.let { k1.r0_2(it) } } }

val PeerConnectionEntry.selectedStateResolver: ((AnimatedContentScope2) -> Any?)? get() = enter("PopEnterTransition")

val PeerConnectionEntry.defaultStateResolver: ((AnimatedContentScope2) -> Any?)? get() = enter("EnterTransition")

val PeerConnectionEntry.selectedHolderResolver: ((AnimatedContentScope2) -> Any?)? get() = exit("PopExitTransition")

val PeerConnectionEntry.defaultHolderResolver: ((AnimatedContentScope2) -> Any?)? get() = exit("ExitTransition")
