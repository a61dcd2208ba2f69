/*
 * Defers a visibility call on the stored view. Id 0 runs ListDefaults.updateViewVisibility and any
 * other id runs restoreViewVisibility, each with the stored boolean. invoke returns whatever that
 * call returns.
 */
package app.chat;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class ViewVisibilityAction implements Function0 {
    public final int $r8$classId;
    public final View f$0;
    public final boolean f$1;

    public ViewVisibilityAction(View view, int t, boolean z) {
        this.$r8$classId = t;
        this.f$0 = view;
        this.f$1 = z;
    }

    @Override
    public final Object invoke() {
        int $r8$classId2 = this.$r8$classId;
        boolean z = this.f$1;
        View view = this.f$0;
        switch ($r8$classId2) {
            case 0:
                return ListDefaults.updateViewVisibility(view, z);
            default:
                return ListDefaults.restoreViewVisibility(view, z);
        }
    }
}
