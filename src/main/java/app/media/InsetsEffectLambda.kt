/*
 * Sets both the status bar and navigation bar colors of the Activity behind hostContext to
 * d0_2.E(color), then passes !darkTheme to z and y on a b_2 built from the window and view. The
 * returned InsetsRestoreResult carries the earlier colors and the earlier H() and G() values.
 */
package app.media

import app.common.a_2
import app.dispatch.b_2
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.avatar.InsetsRestoreResult
import app.internal.NoopDisposable
import s3.d0_2
import app.state2.k0_2

class InsetsEffectLambda(
    private val hostContext: Context,
    private val view: View,
    private val color: Long,
    private val darkTheme: Boolean
) : (k0_2) -> Any {
    override fun invoke(disposableEffectScope: k0_2): Any {
        var activity: Activity? = null
        var context = hostContext
        // Follows baseContext links until it reaches an Activity or a context that is not a
        // ContextWrapper. For example, an Activity wrapped twice is found on the third check.
        while (true) {
            if (context is Activity) {
                activity = context
                break
            }
            if (context is ContextWrapper) {
                context = context.baseContext
            } else break
        }
        // Without an Activity, nothing is changed and a NoopDisposable is returned.
        val window = activity?.window ?: return NoopDisposable(7)
        val insetsController = b_2(window, view)
        val insetsImpl = insetsController.b as a_2
        val oldStatusBarColor = window.statusBarColor
        val oldNavigationBarColor = window.navigationBarColor
        val oldLightStatusBar = insetsImpl.H()
        val oldLightNavBar = insetsImpl.G()
        val newColor = d0_2.E(color)

        window.statusBarColor = newColor
        window.navigationBarColor = newColor
        val isLightTheme = !darkTheme
        insetsController.z(isLightTheme)
        insetsController.y(isLightTheme)
        return InsetsRestoreResult(window, oldStatusBarColor, oldNavigationBarColor, insetsController, oldLightStatusBar, oldLightNavBar)
    }
}
