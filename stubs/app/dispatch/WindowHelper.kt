// Stand-in: two classes R8 merged under the readable name app.dispatch.WindowHelper: androidx.core's
// WindowInsetsControllerCompat (made from a window and its view; the light-bar setters hand on to the real one)
// and firebase-firestore's UserDataReader, which app.firestore.QueryPipeline hands to its stages' args.
package app.dispatch

import android.view.View
import android.view.Window
import androidx.core.view.WindowInsetsControllerCompat

open class WindowHelper(window: Window, view: View) {
    @JvmField val real = WindowInsetsControllerCompat(window, view)

    /** The controller itself (its light-bar getters). */
    val impl: WindowInsetsControllerCompat get() = real

    fun setLightStatusBars(light: Boolean) { real.isAppearanceLightStatusBars = light }

    fun setLightNavigationBars(light: Boolean) { real.isAppearanceLightNavigationBars = light }

    companion object {
        /** The controller of [window]'s decor view. */
        @JvmStatic fun fromWindow(window: Window) = WindowHelper(window, window.decorView)
    }
}
