// Stand-in: navigation-compose's NavGraphBuilder.composable(..) under the minified names of package nc:
// the extension `i` (Kotlin callers, named arguments and a trailing @Composable content) and the lowered
// `a_2.i(builder, route, arguments, enter, exit, popEnter, popExit, content, $default)`. Transition lambdas
// from the app return a real Enter/ExitTransition or the lowered k1.q0_2/k1.r0_2; both hand on to the real
// composable destination.
@file:JvmName("NavGraphBuilders")
@file:Suppress("UNCHECKED_CAST")

package nc

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

internal fun enterOf(value: Any?): EnterTransition? = when (value) {
    is EnterTransition -> value
    is k1.q0_2 -> value.real
    else -> null
}

internal fun exitOf(value: Any?): ExitTransition? = when (value) {
    is ExitTransition -> value
    is k1.r0_2 -> value.real
    else -> null
}

private typealias Scope = AnimatedContentTransitionScope<NavBackStackEntry>

internal fun enterLambda(f: Any?): (Scope.() -> EnterTransition?)? =
    (f as? Function1<Any?, Any?>)?.let { { enterOf(it.invoke(this)) } }

internal fun exitLambda(f: Any?): (Scope.() -> ExitTransition?)? =
    (f as? Function1<Any?, Any?>)?.let { { exitOf(it.invoke(this)) } }

/** NavGraphBuilder.composable(route, arguments, enter/exit/popEnter/popExit transitions) { entry -> content } */
fun NavGraphBuilder.i(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    enterTransition: Function1<*, *>? = null,
    exitTransition: Function1<*, *>? = null,
    popEnterTransition: Function1<*, *>? = enterTransition,
    popExitTransition: Function1<*, *>? = exitTransition,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(
    route, arguments,
    enterTransition = enterLambda(enterTransition),
    exitTransition = exitLambda(exitTransition),
    popEnterTransition = enterLambda(popEnterTransition),
    popExitTransition = exitLambda(popExitTransition),
    content = content,
)

/** The lowered form of [i]: content is a lowered (scope, entry, composer, changed) block or a ComposableLambda. */
internal fun composableLowered(
    builder: NavGraphBuilder, route: String, arguments: Any?, enter: Any?, exit: Any?, popEnter: Any?, popExit: Any?,
    content: Any?, defaults: Int,
) {
    // An arity-4 adapter (see u2.scoped: x2.LoweredBlock does not pass Kotlin's Function4 arity check).
    val body = (u2.loweredOf(content)?.let { u2.Scoped4(it) } ?: content)
        as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?>
    builder.composable(
        route,
        (if (defaults and 2 != 0) null else arguments as? List<NamedNavArgument>) ?: emptyList(),
        enterTransition = enterLambda(enter),
        exitTransition = exitLambda(exit),
        popEnterTransition = enterLambda(popEnter) ?: enterLambda(enter),
        popExitTransition = exitLambda(popExit) ?: exitLambda(exit),
        content = body as (@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit),
    )
}

/** The lowered composable(..) under the holder name nc.CollectionUtils (ToolsNavHost's routes). */
object CollectionUtils {
    @JvmStatic
    fun composable(
        builder: NavGraphBuilder, route: String, arguments: Any?, enter: Any?, exit: Any?, popEnter: Any?, popExit: Any?,
        content: Any?, defaults: Int,
    ) = composableLowered(builder, route, arguments, enter, exit, popEnter, popExit, content, defaults)
}
