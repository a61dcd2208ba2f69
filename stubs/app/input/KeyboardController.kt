// Stand-in: Compose UI's SoftwareKeyboardController under the readable names app.input.KeyboardController and
// KeyboardControllerImpl (KeyboardControl, DelegatingKeyboardControl and InputController as well).
package app.input

typealias KeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
typealias KeyboardControllerImpl = androidx.compose.ui.platform.SoftwareKeyboardController
typealias KeyboardControl = androidx.compose.ui.platform.SoftwareKeyboardController
typealias DelegatingKeyboardControl = androidx.compose.ui.platform.SoftwareKeyboardController
typealias InputController = androidx.compose.ui.platform.SoftwareKeyboardController
