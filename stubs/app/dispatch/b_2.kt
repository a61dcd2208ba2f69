// Stand-in: androidx.core's WindowInsetsControllerCompat under the minified name app.dispatch.b_2 (field b = its
// impl, app.common.a_2; z/y = setAppearanceLightStatusBars/NavigationBars); hands on to the real controller.
// One class with WindowHelper, the readable name of the same controller.
package app.dispatch

import android.view.View
import android.view.Window

open class b_2(window: Window, view: View) : WindowHelper(window, view) {
    /** The controller's impl, which reads the light-bar flags. */
    @JvmField val b: app.common.a_2 = app.common.a_2(real)

    /** setAppearanceLightStatusBars(light). */
    fun z(light: Boolean) { real.isAppearanceLightStatusBars = light }

    /** setAppearanceLightNavigationBars(light). */
    fun y(light: Boolean) { real.isAppearanceLightNavigationBars = light }
}
