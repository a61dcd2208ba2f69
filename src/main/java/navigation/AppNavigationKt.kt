package navigation

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import x2.ComposeBridge

/**
 * The lowered home's navigation host: a NavHost on [navController] starting at [startRoute], whose
 * destinations [graph] registers (HomeNavGraph, NavGraphSetup's routes with their transitions).
 */
object AppNavigationKt {
    @JvmStatic
    fun AppNavigation(
        navController: NavHostController,
        startRoute: String,
        modifier: Modifier,
        graph: (NavGraphBuilder) -> Unit,
        composer: Composer,
        changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        NavHost(navController = navController, startDestination = startRoute, modifier = modifier, builder = graph)
    }
}
