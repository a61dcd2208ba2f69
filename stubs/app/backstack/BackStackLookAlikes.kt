// Stand-in: readable look-alike names of navigation under package app.backstack: BackStackEntry
// (NavBackStackEntry), InvestmentHolder (NavHostController, as its callers use it) and NavArgumentBuilder
// (navigation's NavArgumentBuilder, whose lowered callers set its argument through `builder`); aliases of
// and hand-ons to the real navigation types.
@file:JvmName("BackStackLookAlikes")

package app.backstack

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType

typealias BackStackEntry = NavBackStackEntry
typealias InvestmentHolder = NavHostController
typealias NavArgumentBuilder = androidx.navigation.NavArgumentBuilder

/**
 * The argument under construction, as lowered code sets it (navigation keeps it in a private
 * NavArgument.Builder): type, nullability, and whether a default (null) is present.
 */
class NavArgumentFields internal constructor(private val owner: androidx.navigation.NavArgumentBuilder) {
    @Suppress("UNCHECKED_CAST")
    var type: NavType<*>
        get() = owner.type
        set(value) { owner.type = value as NavType<Any?> }

    var isNullable: Boolean
        get() = owner.nullable
        set(value) { owner.nullable = value }

    /** A present default is null here: the arguments that set it are nullable strings without a value. */
    var defaultValuePresent: Boolean = false
        set(value) { field = value; if (value) owner.defaultValue = null }
}

val androidx.navigation.NavArgumentBuilder.builder: NavArgumentFields get() = NavArgumentFields(this)

/**
 * NavController.navigate(route) { options } where the options block is one of the app's lowered
 * option lambdas (a Function1 that returns its result as Any?); it runs on the real NavOptionsBuilder.
 */
fun androidx.navigation.NavController.navigate(route: String, builder: androidx.navigation.NavOptionsBuilder.() -> Any?) =
    navigate(route) { builder(this) }
