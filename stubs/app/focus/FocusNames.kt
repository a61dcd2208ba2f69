// Stand-in: Compose UI's FocusManager under the readable name package app.focus uses: an interface extending
// the real one (q3.FocusJoin is one); its statics clearFocus/clear and its clear() are clearFocus() with force = false. FocusHandle
// and FocusHandleImpl: the same manager as the text-field code holds it (moveFocus by direction, setFocusable).
// ConnectionMonitor: a FocusRequester (the real one in real); the static requestFocus(monitor) is requestFocus().
package app.focus

import androidx.compose.ui.focus.FocusDirection

interface FocusManager : androidx.compose.ui.focus.FocusManager {
    /** clearFocus() with force = false, as an instance call (DispatchingAction kinds 9 and 13). */
    fun clear() = clearFocus(false)

    companion object {
        @JvmStatic fun clearFocus(focusManager: androidx.compose.ui.focus.FocusManager) = focusManager.clearFocus(false)
        @JvmStatic fun clear(focusManager: androidx.compose.ui.focus.FocusManager) = focusManager.clearFocus(false)
    }
}

/** The focus manager under the readable name package app.focus's text-field code holds (q3.FocusJoin is one). */
interface FocusHandle : androidx.compose.ui.focus.FocusManager

/**
 * Its implementation's members as the text-field code calls them: moveFocus(direction, _) with FocusDirection's
 * value (1 Next, 2 Previous, 3 Left, 4 Right, 5 Up, 6 Down, 7 Enter, 8 Exit), setFocusable(force) = clearFocus(force).
 */
interface FocusHandleImpl : FocusHandle {
    fun moveFocus(direction: Int, @Suppress("UNUSED_PARAMETER") fromKeyboard: Boolean): Boolean = moveFocus(
        when (direction) {
            1 -> FocusDirection.Next
            2 -> FocusDirection.Previous
            3 -> FocusDirection.Left
            4 -> FocusDirection.Right
            5 -> FocusDirection.Up
            6 -> FocusDirection.Down
            7 -> FocusDirection.Enter
            else -> FocusDirection.Exit
        }
    )

    fun setFocusable(force: Boolean) = clearFocus(force)
}

/** FocusState (what onFocusChanged hands over) under the name StateSetter reads. */
typealias FocusStateValue = androidx.compose.ui.focus.FocusState

class ConnectionMonitor(@JvmField val real: androidx.compose.ui.focus.FocusRequester) {
    companion object {
        @JvmStatic fun requestFocus(monitor: ConnectionMonitor) = monitor.real.requestFocus()
    }
}
