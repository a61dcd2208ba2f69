// Stand-in: navigation's NavController.OnDestinationChangedListener under the minified name m9.p_2,
// whose callback a(controller, destination) takes no arguments bundle; hands the real callback on to it.
package m9

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

interface p_2 : NavController.OnDestinationChangedListener {
    fun a(controller: NavController, destination: NavDestination)

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) =
        a(controller, destination)
}
