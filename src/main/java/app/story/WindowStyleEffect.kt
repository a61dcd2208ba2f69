/*
 * Applies a window style to the dialog window that hosts a view, as an effect body that returns an
 * object for the effect scope. The kind value picks the setup. Kinds 0 and 1 look for the host
 * window through all ancestors; the dim-related kinds check only the direct parent. Kinds 0 and 1
 * build an edge-to-edge controller chosen by SDK level, while the dim kinds record the previous
 * dim amount in the returned object.
 */
package app.story

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewParent
import android.view.Window
import app.chat.DialogWindowEffect
import app.chat.NoOpDisposable
import app.state2.DisposableEffectScope
import dialog.DialogHost
import insets.EdgeToEdgeApi30
import insets.EdgeToEdgeApi35
import insets.EdgeToEdgeBase
import notification.BundleNotificationParser
import update.DimAmountReset
import utils.CollectionUtils

class WindowStyleEffect(
    private val view: View,
    private val kind: Int
) : (DisposableEffectScope) -> Any {

    override fun invoke(scope: DisposableEffectScope): Any {
        return when (kind) {
            0 -> {
                val window = findHostWindow()
                // With no dialog host among the ancestors, the window is left untouched.
                if (window == null) {
                    NoOpDisposable(0)
                } else {
                    val decorView = window.decorView
                    val keyboard = BundleNotificationParser(decorView)
                    val sdk = Build.VERSION.SDK_INT
                    // The controller depends on the running SDK: 35 and up gets EdgeToEdgeApi35,
                    // 30 to 34 gets EdgeToEdgeApi30, and anything lower gets EdgeToEdgeBase; SDK
                    // 33, for example, uses EdgeToEdgeApi30.
                    val controller = if (sdk >= 35) {
                        EdgeToEdgeApi35(window, keyboard)
                    } else if (sdk >= 30) {
                        EdgeToEdgeApi30(window, keyboard)
                    } else {
                        EdgeToEdgeBase(window, keyboard)
                    }
                    CollectionUtils.setDecorFitsSystemWindows(window, false)
                    window.setBackgroundDrawable(ColorDrawable(0))
                    window.setLayout(-1, -1)
                    window.setWindowAnimations(0)
                    // Drop FLAG_DIM_BEHIND and let the window draw the system bar backgrounds.
                    window.clearFlags(2)
                    window.addFlags(Int.MIN_VALUE)
                    window.setStatusBarColor(0)
                    window.setNavigationBarColor(0)
                    controller.setLightStatusBars(false)
                    controller.setLightNavigationBars(false)
                    controller.hide(519)
                    NoOpDisposable(1)
                }
            }
            1 -> {
                // Unlike kind 0, this kind sets the bar colours before building the controller,
                // adds no flag, calls no hide, and returns NoOpDisposable(2) whether or not a
                // window was found.
                val window = findHostWindow()
                if (window != null) {
                    CollectionUtils.setDecorFitsSystemWindows(window, false)
                    window.setBackgroundDrawable(ColorDrawable(-16777216))
                    window.setLayout(-1, -1)
                    window.setSoftInputMode(48)
                    window.setWindowAnimations(0)
                    window.clearFlags(2)
                    window.setStatusBarColor(-16777216)
                    window.setNavigationBarColor(-16777216)
                    val decorView = window.decorView
                    val keyboard = BundleNotificationParser(decorView)
                    val sdk = Build.VERSION.SDK_INT
                    val controller = if (sdk >= 35) {
                        EdgeToEdgeApi35(window, keyboard)
                    } else if (sdk >= 30) {
                        EdgeToEdgeApi30(window, keyboard)
                    } else {
                        EdgeToEdgeBase(window, keyboard)
                    }
                    controller.setLightStatusBars(false)
                    controller.setLightNavigationBars(false)
                }
                NoOpDisposable(2)
            }
            // The edge-to-edge window of EdgeToEdgeKt: transparent bars, no contrast scrim.
            2 -> makeWindowTransparent(view, scope)
            // Kinds 3, 4, 5, 8 and any unlisted value all dim at the same amount; they differ only
            // in the mode handed to DimAmountReset.
            3 -> dimBehind(0)
            4 -> dimBehind(1)
            5 -> dimBehind(2)
            6 -> {
                // Only a dialog host that is the direct parent counts here, so a deeper host
                // leaves window null.
                val window = parentWindow()
                val previousDim = window?.attributes?.dimAmount
                var dimCleared = false
                if (window != null) {
                    val attributes = window.attributes
                    // dimCleared is true only when attributes exist and flag 2 is not set, so a
                    // null window, null attributes or an already set flag all give wasDimmed true.
                    if (attributes != null && (attributes.flags and 2) == 0) {
                        dimCleared = true
                    }
                }
                val wasDimmed = !dimCleared
                window?.clearFlags(2)
                // The returned effect holds whether dim was set, the window, and the dim amount
                // read before clearing.
                DialogWindowEffect(wasDimmed, window, previousDim)
            }
            7 -> {
                // An overlay dialog: transparent, undimmed and full-size (ViewWindowDimmer's mode 0).
                ViewWindowDimmer(view, 0).invoke()
                NoOpDisposable(7)
            }
            8 -> dimBehind(3)
            else -> dimBehind(4)
        }
    }

    // Walks up the view tree to the nearest dialog host and returns its window.
    private fun findHostWindow(): Window? {
        // The search starts at the view's parent, never the view itself, and stops at the first
        // DialogHost found; if none is found or the host has no window, the result is null.
        var parent: ViewParent? = view.parent
        var host: DialogHost? = null
        while (parent != null && host == null) {
            host = parent as? DialogHost
            parent = parent.parent
        }
        return host?.window
    }

    // Only the direct parent is checked here.
    private fun parentWindow(): Window? {
        val host = view.parent as? DialogHost
        return host?.window
    }

    // Turns on FLAG_DIM_BEHIND with a fixed dim amount, remembering the previous amount.
    private fun dimBehind(mode: Int): DimAmountReset {
        // With no direct DialogHost parent, nothing is changed and DimAmountReset receives a null
        // window and a null previous amount.
        val window = parentWindow()
        val previousDim = window?.attributes?.dimAmount
        window?.addFlags(2)
        // Every dim kind uses the same 0.42 amount; the previous amount is read before this call.
        window?.setDimAmount(0.42f)
        return DimAmountReset(previousDim, window, mode)
    }
}
