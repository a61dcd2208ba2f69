// Stand-in: navigation-compose's DialogNavigator under the readable name app.actionhost.ChatActionHandler, as
// DisposeAction2 kind 3 uses it when a dialog's entry leaves: actionRegistry() is the navigator's NavigatorState
// (the library's own is protected), whose markTransitionComplete the kind calls as unregister.
package app.actionhost

import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState

interface ChatActionHandler {
    fun actionRegistry(): NavigatorState
}

fun NavigatorState.unregister(entry: NavBackStackEntry) = markTransitionComplete(entry)
