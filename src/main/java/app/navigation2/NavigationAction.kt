package app.navigation2

import androidx.navigation.NavHostController

/**
 * A back step of a navigation destination, by kind: 8 the channel scaffold's back (ScreenContentLambda kind 0),
 * 9 the profile editor's back (ScreenContentLambda kind 1), 13 the channel dialog's dismiss (PhaseContentLambda
 * kind 0). Each leaves the destination: the controller pops its back stack.
 */
class NavigationAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        navController.popBackStack()
    }
}
