package app.avatar

import android.view.Window
import androidx.compose.runtime.DisposableEffectResult

/**
 * The result of InsetsEffectLambda's DisposableEffect: when the effect leaves, the window gets back the
 * status- and navigation-bar colours and light-bar flags it had before the effect painted them.
 */
class InsetsRestoreResult(
    private val window: Window,
    private val oldStatusBarColor: Int,
    private val oldNavigationBarColor: Int,
    private val insetsController: app.dispatch.b_2,
    private val oldLightStatusBar: Boolean,
    private val oldLightNavBar: Boolean,
) : DisposableEffectResult {
    override fun dispose() {
        window.statusBarColor = oldStatusBarColor
        window.navigationBarColor = oldNavigationBarColor
        insetsController.z(oldLightStatusBar)
        insetsController.y(oldLightNavBar)
    }
}
