package app.navigation2

import androidx.navigation.NavHostController

/** A pushed screen's back action (ContentRenderer's frame), by kind: 0 pops the back stack. Other kinds fail. */
class StateUpdaterAction(private val navController: NavHostController, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> navController.popBackStack()
            else -> error("StateUpdaterAction kind $kind")
        }
    }
}
