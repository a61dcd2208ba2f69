// Stand-in: Navigation's NavController under the readable name app.actions.SlotHandler (DisposeAction2 kinds 6 and
// 7 remove a destination listener from it).
package app.actions

typealias SlotHandler = androidx.navigation.NavController
