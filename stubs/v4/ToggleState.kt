// Stand-in: Compose UI's ToggleableState under the readable name v4.ToggleState, which Java names (On, Off,
// Indeterminate); [real] is the served state that semantics take.
package v4

import androidx.compose.ui.state.ToggleableState

enum class ToggleState(@JvmField val real: ToggleableState) {
    On(ToggleableState.On),
    Off(ToggleableState.Off),
    Indeterminate(ToggleableState.Indeterminate),
}

/** ToggleableState under its minified name (Kotlin callers: app.ui.LockStateLambda). */
typealias a_2 = ToggleableState
