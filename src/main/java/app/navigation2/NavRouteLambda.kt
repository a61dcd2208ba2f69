package app.navigation2

import androidx.navigation.NavOptionsBuilder

/**
 * The navigation options of the shell's route changes, picked by kind (NavAction, IdleNavCollector):
 * 0 username_setup on top of what is shown; 1 and 3 home once the account is ready, dropping login
 * and the setup steps above it so back does not lead into sign-in again; 2 full_name on top of login;
 * 25 and 27 home for an invest or economic-calendar tap, back to the home already on the stack
 * (screens above it dropped), whose tabs then take the request; 13 talk_to_admin and 16 channel (ChatActionLambda1's
 * openers) on top, as MainContent's own navigate calls open them.
 */
class NavRouteLambda(private val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind) {
            1, 3 -> options.popUpTo("login") { inclusive = true }
            25, 27 -> options.popUpTo("home") { inclusive = false }
        }
        options.launchSingleTop = true
    }
}
