/*
 * Composable slot that forwards its stored title, texts, enabled flag, colour, view model and
 * three callbacks to ChatComposables.ChannelEditor each time it is invoked.
 */
package app.chat;

import app.channel3.ChannelViewModel;
import app.state2.ComposeContext;
import app.state2.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogContent implements Function2 {
    public final ChannelViewModel model;
    public final String title;
    public final String subtitle;
    public final String label;
    public final boolean enabled;
    public final String description;
    public final long color;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    /**
     * Passed to ChannelEditor as an ordinary argument right after color, not as the changed flags
     * of this call.
     */
    public final int flags;

    public ConfirmDialogContent(String title, String subtitle, String label, boolean enabled, String description, long color, int flags, ChannelViewModel model, Function0 onConfirm, Function0 onCancel, Function0 onDismiss, int i) {
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.enabled = enabled;
        this.description = description;
        this.color = color;
        this.flags = flags;
        this.model = model;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // The slot's own second argument is only dereferenced, so a null throws. ChannelEditor
        // gets flags rebuilt from 1, plus 0 as its final argument.
        int j = ComposeUtils.updateChangedFlags(1);
        ChatComposables.ChannelEditor(this.title, this.subtitle, this.label, this.enabled, this.description, this.color, this.flags, this.model, this.onConfirm, this.onCancel, this.onDismiss, composer, j, 0);
        return Unit.INSTANCE;
    }
}
