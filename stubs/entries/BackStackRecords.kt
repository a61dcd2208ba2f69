// Stand-in: NavBackStackEntry's factory under the readable holder entries.BackStackRecords (app.state.ActionDispatcher
// kind 21): a back-stack record of a destination with its arguments, the host's lifecycle state and view model.
package entries

import navigation.BackStackRecord
import navigation.Destination

object BackStackRecords {
    @JvmStatic
    fun create(context: android.content.Context?, destination: Destination, arguments: Any?, hostLifecycleState: Any?, viewModel: Any?): BackStackRecord =
        Record(destination, arguments)

    private class Record(override val destination: Destination, private val arguments: Any?) : BackStackRecord() {
        override fun arguments(): Any? = arguments
    }
}
