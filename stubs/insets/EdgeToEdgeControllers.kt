// Stand-in: androidx.core's WindowInsetsControllerCompat implementations under the readable names
// insets.EdgeToEdgeBase (below API 30), EdgeToEdgeApi30 (30 to 34) and EdgeToEdgeApi35 (35 and up), built
// from a window and its soft-input controller (as c6.c2_2/d2_2/e2_2). Each hands on to the real
// WindowInsetsControllerCompat of the window, which picks its own implementation by API level:
// setLightStatusBars/setLightNavigationBars = setAppearanceLightStatusBars/NavigationBars, hide = hide.
package insets

import android.view.Window
import androidx.core.view.SoftwareKeyboardControllerCompat

open class EdgeToEdgeBase(window: Window, @Suppress("UNUSED_PARAMETER") softInput: SoftwareKeyboardControllerCompat) :
    c6.InsetsControllerJoin(window) {
    fun setLightStatusBars(light: Boolean) = S(light)
    fun setLightNavigationBars(light: Boolean) = R(light)
    fun hide(types: Int) = E(types)
}

class EdgeToEdgeApi30(window: Window, softInput: SoftwareKeyboardControllerCompat) : EdgeToEdgeBase(window, softInput)

class EdgeToEdgeApi35(window: Window, softInput: SoftwareKeyboardControllerCompat) : EdgeToEdgeBase(window, softInput)
