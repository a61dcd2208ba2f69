/*
 * Makes the window of the dialog that hosts a Compose view transparent and edge-to-edge from
 * inside a disposable effect. makeWindowTransparent climbs the view's parents to the first
 * DialogHost. It then clears the window's background, dim and translucent-status flag, stretches
 * it to full size and sets both system bars transparent. Finally it picks an SDK-specific
 * controller that marks both bar icon styles as not light. The returned dispose handle does
 * nothing, so these window changes stay after the effect leaves.
 */
package app.story

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import app.state2.DisposableEffect
import app.state2.DisposableEffectScope
import app.state2.DisposableHandle2
import dialog.DialogHost
import insets.EdgeToEdgeApi30
import insets.EdgeToEdgeApi35
import insets.EdgeToEdgeBase
import notification.BundleNotificationParser
import utils.CollectionUtils

internal fun makeWindowTransparent(
    view: View,
    scope: DisposableEffectScope,
): DisposableHandle2 {
    // Walk up the view hierarchy to the nearest dialog host
    var parent: ViewParent? = view.parent
    var dialogHost: DialogHost? = null
    // Stops at the first DialogHost ancestor. If the root is reached without one, dialogHost stays
    // null.
    while (parent != null && dialogHost == null) {
        dialogHost = parent as? DialogHost
        parent = parent.parent
    }
    // Without a host window, nothing is changed and an empty dispose handle is returned.
    val window = dialogHost?.window ?: return scope.onDispose {}

    CollectionUtils.setDecorFitsSystemWindows(window, false)
    window.setBackgroundDrawable(
        ColorDrawable(Color.TRANSPARENT),
    )
    window.setLayout(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT,
    )
    window.setWindowAnimations(0)
    window.clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
            WindowManager.LayoutParams.FLAG_DIM_BEHIND,
    )
    window.addFlags(
        WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS,
    )
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT

    // The contrast-enforcement setters exist only from API 29. Left on, the system could draw a
    // scrim behind the transparent bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }

    val insetsController = BundleNotificationParser(window.decorView)
    val controller =
        when {
            // Order matters: the API 35 check must come before the API 30 check, or devices on 35+
            // would get the API 30 controller.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM ->
                EdgeToEdgeApi35(window, insetsController)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ->
                EdgeToEdgeApi30(window, insetsController)
            else -> EdgeToEdgeBase(window, insetsController)
        }

    controller.setLightStatusBars(false)
    controller.setLightNavigationBars(false)
    return scope.onDispose {}
}

@Composable
internal fun windowEdgeEffect() {
    val view = LocalView.current
    // The view is passed as the effect's key, and the effect scope is handed on so the function
    // can return its dispose handle.
    DisposableEffect(view) { makeWindowTransparent(view, this) }
}
