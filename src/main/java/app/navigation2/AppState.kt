package app.navigation2

import androidx.navigation.NavHostController

/**
 * A back action of a pushed screen's frame (ContentScaffold), by kind: 1 the profile sheet's (ProfileSheetLambda
 * kind 0), 7 the channel page's (NavContentLambda). Each pops the controller's back stack; no caller shows
 * another kind's work, so another kind fails.
 */
class AppState(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 7 -> navController.popBackStack()
            else -> error("AppState kind $kind")
        }
    }
}
