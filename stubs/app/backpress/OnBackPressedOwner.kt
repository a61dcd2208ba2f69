// Stand-in: activity's OnBackPressedDispatcherOwner under the readable name app.backpress.OnBackPressedOwner
// (the same type).
package app.backpress

typealias OnBackPressedOwner = androidx.activity.OnBackPressedDispatcherOwner
