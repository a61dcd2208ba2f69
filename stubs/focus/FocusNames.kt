// Stand-in: compose ui's FocusManager under the readable name focus.FocusManager (Java holds it as a field type, so an
// interface: any q3.l or real FocusManager handed on is one through the cast its callers make; see app/focus).
package focus

interface FocusManager : androidx.compose.ui.focus.FocusManager

/** The FocusManager under the name FocusHandle (Kotlin callers). */
typealias FocusHandle = androidx.compose.ui.focus.FocusManager
