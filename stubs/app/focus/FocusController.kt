// Stand-in: Compose UI's FocusManager under the readable names app.focus.FocusController, FocusControllerImpl and FocusControlImpl.
package app.focus

typealias FocusController = androidx.compose.ui.focus.FocusManager
typealias FocusControllerImpl = androidx.compose.ui.focus.FocusManager
typealias FocusControlImpl = androidx.compose.ui.focus.FocusManager
