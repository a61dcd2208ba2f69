/*
 * Captures the state and callbacks of an action menu button and, when invoked as a two-argument
 * function, forwards them with the caller's composer to ImageUtils2.ActionMenuButton; only the
 * stored changed value is altered before the call.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableWrapper implements Function2 {
    public final boolean enabled;
    public final boolean checked;
    public final boolean expanded;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismissAction;
    public final f3.s_2 modifier;
    public final int changed;

    public ComposableWrapper(boolean enabled, boolean checked, boolean expanded, Function0 onClick, Function0 onLongClick, Function0 onDismissAction, f3.s_2 modifier, int changed) {
        this.enabled = enabled;
        this.checked = checked;
        this.expanded = expanded;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismissAction = onDismissAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object intChanged) {
        x2.s_2 composer2 = (x2.s_2) composer;
        ((Integer) intChanged).getClass();
        // OR-ing with 1 forces the lowest bit on before x2.j_2.G sees it: a stored 6 becomes 7,
        // while 7 stays 7. The Integer argument is only cast and checked, and its value is never
        // used.
        int changed1 = x2.j_2.G(this.changed | 1);
        ImageUtils2.ActionMenuButton(this.enabled, this.checked, this.expanded, this.onClick, this.onLongClick, this.onDismissAction, this.modifier, composer2, changed1);
        return Unit.INSTANCE;
    }
}
