package app.routing

import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder

/**
 * Navigation options that need the controller itself, picked by kind. Kind 29 (LoginRedirectJob's
 * login after a sign-out) clears the whole back stack, the graph's start included, so login opens
 * with nothing of the signed-out account beneath it.
 */
class NavOptionsLambda(private val navController: NavHostController, private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind) {
            29 -> options.popUpTo(navController.graph.id) { inclusive = true }
        }
        options.launchSingleTop = true
    }
}
