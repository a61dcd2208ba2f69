// Stand-in: Compose UI's SoftwareKeyboardController under the readable name package platform uses: ActionCallback
// is the controller type (an m4.t2_2; m4.KeyboardJoin is one).
package platform

interface ActionCallback : m4.t2_2

/** The SoftwareKeyboardController under the name KeyboardHandle (Kotlin callers). */
typealias KeyboardHandle = androidx.compose.ui.platform.SoftwareKeyboardController
