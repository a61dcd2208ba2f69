/*
 * Restart lambda for an action row: it holds every argument of AppActions.ActionRow in final
 * fields and, when invoked with a Composer, calls ActionRow again with exactly those values, so
 * the row can be drawn again without its caller.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.graphics.vector.ImageVector;
import app.state2.Composer;
import app.state2.ComposeUtils;

public final class ContentUpdater implements Function2 {
    public final int index;
    public final long color;
    public final ImageVector icon;
    public final String title;
    public final boolean selected;
    public final Function0 onClick;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    public ContentUpdater(int index, long color, ImageVector icon, String title, boolean selected, Function0 onClick, Function0 onConfirm, Function0 onCancel, Function0 onDismiss, int changedFlags, int defaultFlags) {
        this.index = index;
        this.color = color;
        this.icon = icon;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ActionRow's flags come from the stored changedFlags with the low bit set before
        // updateChangedFlags, e.g. 4 becomes 5 and 5 stays 5; defaultFlags go through as they were
        // captured.
        AppActions.ActionRow(this.index, this.color, this.icon, this.title, this.selected, this.onClick, this.onConfirm, this.onCancel, this.onDismiss, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        // The Function2 contract needs an object result, so Unit is returned and the row call
        // above is the only effect.
        return Unit.INSTANCE;
    }
}
