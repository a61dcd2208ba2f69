// Stand-in: androidx.core's WindowInsetsControllerCompat implementations under their minified names
// c6.c2_2 (below API 30), c6.d2_2 (30 to 34), c6.e2_2 (35 and up), built from a window and its soft-input
// controller; each hands on to the real WindowInsetsControllerCompat of the window (which picks its own
// implementation by API level). Members as lowered code calls them: R = setAppearanceLightNavigationBars,
// S = setAppearanceLightStatusBars, E(types) = hide(types).
package c6

import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

open class InsetsControllerJoin(window: Window) {
    @JvmField val real = WindowInsetsControllerCompat(window, window.decorView)

    fun R(light: Boolean) { real.isAppearanceLightNavigationBars = light }
    fun S(light: Boolean) { real.isAppearanceLightStatusBars = light }
    fun E(types: Int) = real.hide(types)
}

class c2_2(window: Window, @Suppress("UNUSED_PARAMETER") softInput: Any?) : InsetsControllerJoin(window)
class d2_2(window: Window, @Suppress("UNUSED_PARAMETER") softInput: Any?) : InsetsControllerJoin(window)
class e2_2(window: Window, @Suppress("UNUSED_PARAMETER") softInput: Any?) : InsetsControllerJoin(window)
