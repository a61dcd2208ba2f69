// Stand-in: Navigation's NavBackStackEntry under the readable name app.actions.ChatAction (DisposeAction2 kind 3: a
// dialog's back stack entry whose transition is marked complete when its dialog leaves).
package app.actions

typealias ChatAction = androidx.navigation.NavBackStackEntry
