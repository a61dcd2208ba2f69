package app.navigation

import androidx.navigation.NavHostController

/** A tools route opened from the tools list (ChatRouteContent): kind 16 the pip calculator, 17 the calendar. */
class NavigationAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() = navController.navigate(if (kind == 16) "tools_pip_calculator" else "tools_economic_calendar")
}
