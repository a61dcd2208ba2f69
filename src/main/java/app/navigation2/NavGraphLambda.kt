package app.navigation2

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/**
 * NavGraphSetup's route pieces, by kind: 5 and 14 build the optional String arguments threadId and
 * url (null when the route leaves them out); the others are the routes' transitions, in the order
 * each route names them (enter, exit, popEnter, popExit from kind 1 on, four a route; 0 the
 * channel settings' popExit): pushed screens come in from the right over the shifted screen below,
 * and popped ones go back the same way, as MainContent's NavHost moves them.
 */
class NavGraphLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? = when (kind) {
        5, 14 -> (arg as NavArgumentBuilder).run {
            type = NavType.StringType
            nullable = true
            defaultValue = null
        }
        1, 6, 10, 15, 19, 23, 27 -> pushEnterTransition()
        2, 7, 11, 16, 20, 24 -> pushExitTransition()
        3, 8, 12, 17, 21, 25 -> popEnterTransition()
        else -> popExitTransition()
    }
}
