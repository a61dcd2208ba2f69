package app.navigation2

import androidx.navigation.NavHostController
import app.state2.d3_2

/**
 * The channel info screen's taps that open a route (ProfileSheetLambda kind 1), by kind: 0 the subscribers,
 * 1 the admins, 2 the channel's settings (the routes MainContent registers). [ownerState] is the screen's
 * is-owner state; it is kept as the caller hands it in.
 */
class ConferenceCoroutine(
    private val navController: NavHostController,
    val ownerState: d3_2<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val route = when (kind) {
            0 -> "subscribers"
            1 -> "admins"
            2 -> "channel_settings"
            else -> error("ConferenceCoroutine kind $kind")
        }
        navController.navigate(route) { launchSingleTop = true }
    }
}
