/*
 * Composable slot that forwards the dialog's visibility, shape state, enabled flag, callbacks and
 * modifier to ChatUtils2.ShapeDialog whenever it is invoked.
 */
package app.chat;

import app.modifier.Modifier2;
import app.state2.ComposeContext;
import app.state2.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShapeDialogContent implements Function2 {
    public final boolean visible;
    public final CameraViewState shape;
    public final boolean enabled;
    public final Function0 onHide;
    public final Function1 onChange;
    public final Function0 onReset;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Modifier2 modifier;
    /**
     * Changed flags taken from the constructor's changed parameter. Unlike the sibling slots, this
     * one keeps them and reuses them.
     */
    public final int flags;

    public ShapeDialogContent(boolean visible, CameraViewState shape, boolean enabled, Function0 onHide, Function1 onChange, Function0 onReset, Function1 onSelect, Function1 onDismiss, Modifier2 modifier, int changed) {
        this.visible = visible;
        this.shape = shape;
        this.enabled = enabled;
        this.onHide = onHide;
        this.onChange = onChange;
        this.onReset = onReset;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        ((Integer) obj2).getClass();
        // Sets the low bit before rebuilding the flags: for example, stored 6 becomes 7 and stored
        // 7 stays 7. The slot's own second argument is only dereferenced, so a null throws.
        int i = ComposeUtils.updateChangedFlags(this.flags | 1);
        ChatUtils2.ShapeDialog(this.visible, this.shape, this.enabled, this.onHide, this.onChange, this.onReset, this.onSelect, this.onDismiss, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
