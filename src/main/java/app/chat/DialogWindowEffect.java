/*
 * Holds a window and two stored settings and writes them back on dispose. Window flag 2 is added
 * when keepScreenOn is true and cleared otherwise; the dim amount is set only when one was stored.
 */
package app.chat;

import android.view.Window;

public final class DialogWindowEffect implements x2.j0_2 {
    public final boolean keepScreenOn;
    public final Window window;
    public final Float dimBehindAmount;

    public DialogWindowEffect(boolean z, Window window, Float f) {
        this.keepScreenOn = z;
        this.window = window;
        this.dimBehindAmount = f;
    }

    // Restores the window's dim-behind flag and dim amount.
    @Override
    public final void dispose() {
        // A null window turns both steps into no-ops. A null dimBehindAmount leaves the window's
        // current dim amount untouched.
        boolean z = this.keepScreenOn;
        Window window = this.window;
        if (z) {
            if (window != null) {
                window.addFlags(2);
            }
        } else if (window != null) {
            window.clearFlags(2);
        }
        Float f = this.dimBehindAmount;
        if (f != null && window != null) {
            window.setDimAmount(f.floatValue());
        }
    }
}
