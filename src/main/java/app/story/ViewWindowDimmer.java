/*
 * Finds the dialog window hosting a view and turns off its background dimming when invoked. Mode 0
 * searches only the view's ancestors and, once it finds a window, also gives it a transparent
 * background and a full-screen layout. Any other mode first checks the view itself, then its
 * ancestors, and only removes the dim. When no DialogWindowProvider or no window is found, nothing
 * changes.
 */
package app.story;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewParent;
import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.window.DialogWindowProvider;

public final class ViewWindowDimmer implements Function0 {
    public final int mode;
    public final View view;

    public ViewWindowDimmer(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        View view = this.view;
        switch (mode) {
            case 0:
                ViewParent parent = view.getParent();
                DialogWindowProvider dialogHost = null;
                // Stops at the first DialogWindowProvider ancestor; the parent pointer still
                // advances once more, but the found host is kept.
                while (parent != null && dialogHost == null) {
                    if (parent instanceof DialogWindowProvider) {
                        dialogHost = (DialogWindowProvider) parent;
                    }
                    parent = parent.getParent();
                }
                if (dialogHost != null) {
                    Window window = dialogHost.getWindow();
                    if (window != null) {
                        window.setBackgroundDrawable(new ColorDrawable(0));
                        // Flag value 2 is the dim-behind window flag; clearing it and setting the
                        // dim amount to 0 removes the shade, and -1 for both sizes is
                        // match-parent.
                        window.clearFlags(2);
                        window.setDimAmount(0.0f);
                        window.setLayout(-1, -1);
                        break;
                    }
                }
                break;
            default:
                // Unlike mode 0, the view itself may be the provider, and the background and
                // layout are left unchanged.
                DialogWindowProvider hostFromView = view instanceof DialogWindowProvider ? (DialogWindowProvider) view : null;
                if (hostFromView == null) {
                    ViewParent ancestor = view.getParent();
                    while (ancestor != null) {
                        if (ancestor instanceof DialogWindowProvider) {
                            hostFromView = (DialogWindowProvider) ancestor;
                            break;
                        }
                        ancestor = ancestor.getParent();
                    }
                }
                if (hostFromView != null) {
                    Window hostWindow = hostFromView.getWindow();
                    if (hostWindow != null) {
                        hostWindow.clearFlags(2);
                        hostWindow.setDimAmount(0.0f);
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
