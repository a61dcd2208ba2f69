// Stand-in: Compose UI's FocusManager under the readable name package app.focus uses: an interface extending
// the real one (q3.FocusJoin is one); its statics clearFocus/clear are clearFocus() with force = false.
package app.focus

interface FocusManager : androidx.compose.ui.focus.FocusManager {
    companion object {
        @JvmStatic fun clearFocus(focusManager: androidx.compose.ui.focus.FocusManager) = focusManager.clearFocus(false)
        @JvmStatic fun clear(focusManager: androidx.compose.ui.focus.FocusManager) = focusManager.clearFocus(false)
    }
}
