// Stand-in: Compose UI's SoftwareKeyboardController under the readable names app.input.KeyboardController and
// KeyboardControllerImpl.
package app.input

typealias KeyboardController = androidx.compose.ui.platform.SoftwareKeyboardController
typealias KeyboardControllerImpl = androidx.compose.ui.platform.SoftwareKeyboardController
