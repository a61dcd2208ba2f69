// Stand-in: material-icons-extended icon getters under the minified holder nc.a_2 (R8 merged icon
// files into it); each getter returns the real Material icon that its name and its callers' use show.
// R8 also merged navigation-compose's composable destination (i), an ArrayList copy (J) and
// WindowCompat.setDecorFitsSystemWindows (G) here.
package nc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.FlashOff
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** Cache slot of the location-row icon, which its caller builds on first use. */
    @JvmField var j: ImageVector? = null

    /** "Call". */
    @JvmStatic fun t(): ImageVector = Icons.Filled.Call
    /** Camera flash off. */
    @JvmStatic fun v(): ImageVector = Icons.Filled.FlashOff
    /** "Wallet Guide". */
    @JvmStatic fun w(): ImageVector = Icons.AutoMirrored.Filled.MenuBook
    /** "Invest notifications", "Unmute". */
    @JvmStatic fun x(): ImageVector = Icons.Filled.Notifications

    /** navigation-compose's NavGraphBuilder.composable, lowered (see NavGraphBuilders.kt). */
    @JvmStatic
    fun i(
        builder: androidx.navigation.NavGraphBuilder, route: String, arguments: Any?, enter: Any?, exit: Any?,
        popEnter: Any?, popExit: Any?, content: Any?, defaults: Int,
    ) = composableLowered(builder, route, arguments, enter, exit, popEnter, popExit, content, defaults)

    /** androidx.core's WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows). */
    @JvmStatic
    fun G(window: android.view.Window, decorFitsSystemWindows: Boolean) =
        androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)

    /** Kotlin's ArrayList(collection) copy, outlined by R8. */
    @JvmStatic fun <T> J(items: Collection<T>): ArrayList<T> = ArrayList(items)
}
