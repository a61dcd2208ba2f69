// Stand-in: androidx.core's WindowInsetsControllerCompat.Impl under the minified name app.common.a_2 (H/G =
// isAppearanceLightStatusBars/NavigationBars, U = show(types)); hands on to the real controller.
package app.common

import androidx.core.view.WindowInsetsControllerCompat

class a_2(private val controller: WindowInsetsControllerCompat) {
    /** isAppearanceLightStatusBars. */
    fun H(): Boolean = controller.isAppearanceLightStatusBars

    /** isAppearanceLightNavigationBars. */
    fun G(): Boolean = controller.isAppearanceLightNavigationBars

    /** show(types): the window-style effect's dispose (DisposableAction kind 15) shows the system bars again. */
    fun U(types: Int) = controller.show(types)
}
