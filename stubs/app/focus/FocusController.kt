// Stand-in: Compose UI's FocusManager under the readable names app.focus.FocusController and FocusControllerImpl.
package app.focus

typealias FocusController = androidx.compose.ui.focus.FocusManager
typealias FocusControllerImpl = androidx.compose.ui.focus.FocusManager
