package app.navigation2

import androidx.navigation.NavHostController

/**
 * A back action of a pushed screen's frame (ContentScaffold), by kind: 1 the profile sheet's (ProfileSheetLambda
 * kind 0), 7 the channel page's (NavContentLambda): each pops the controller's back stack; 5 the channel info
 * screen's "channel removed" (ProfileSheetLambda kind 1) goes back to home. No caller shows another kind's
 * work, so another kind fails.
 */
class AppState(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 7 -> navController.popBackStack()
            5 -> navController.popBackStack("home", false)
            else -> error("AppState kind $kind")
        }
    }
}
