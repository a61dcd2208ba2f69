/*
 * Restores a window's system bar styling when disposed, writing back the navigation and status bar
 * colours and the light-bar flags it was built with. contrastEnforced is applied only on API 29 or
 * later and only when it is non-null, so null leaves the current setting unchanged.
 */
package app.chat;

import android.os.Build;
import android.view.Window;

public final class WindowStyleEffect implements x2.j0_2 {
    public final Window window;
    public final int navigationColor;
    public final int statusColor;
    public final Boolean contrastEnforced;
    public final a0.b_2 controller;
    public final boolean lightNavigation;
    public final boolean lightStatus;

    public WindowStyleEffect(Window window, int i, int i2, Boolean bool, a0.b_2 windowHelper, boolean z, boolean z2) {
        this.window = window;
        this.navigationColor = i;
        this.statusColor = i2;
        this.contrastEnforced = bool;
        this.controller = windowHelper;
        this.lightNavigation = z;
        this.lightStatus = z2;
    }

    @Override // x2.j0_2
    public final void dispose() {
        Window window = this.window;
        window.setNavigationBarColor(this.navigationColor);
        window.setStatusBarColor(this.statusColor);
        // setNavigationBarContrastEnforced exists only from API level 29, so the call is skipped
        // on older devices.
        if (Build.VERSION.SDK_INT >= 29) {
            Boolean bool = this.contrastEnforced;
            if (bool != null) {
                window.setNavigationBarContrastEnforced(bool.booleanValue());
            }
        }
        a0.b_2 windowHelper = this.controller;
        windowHelper.y(this.lightNavigation);
        windowHelper.z(this.lightStatus);
        nc.a_2.G(window, true);
    }
}
