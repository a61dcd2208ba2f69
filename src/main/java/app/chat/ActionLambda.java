/*
 * Captures an action callback, a modifier and an action flag value so that a later invoke with a
 * composer re-issues a button call with those same captured values. The argument order differs
 * between the two calls, so each branch arranges the captured values for its own target.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.download.ChatComponentsKt;

/**
 * Replays one of two buttons. The constructor overload fixes mode: onAction-first gives 0 and
 * ToolActionButton, modifier-first gives 1 and ChatComponentsKt.ActionButton. The flags argument
 * is never stored. ActionButton takes (modifier, onClick, composer, $changed, $default).
 */
public final class ActionLambda implements Function2 {
    /**
     * Fixed by whichever constructor ran and never changed afterwards, so one instance always
     * renders the same kind of button.
     */
    public final int mode;
    public final Function0 onAction;
    public final l3.r_2 modifier;
    /**
     * Passed through unchanged to either button call. Mode 0 passes it second, right after the
     * value from x2.j_2.G(1); mode 1 passes it last.
     */
    public final int actionFlags;

    public ActionLambda(Function0 onAction, l3.r_2 modifier, int flags, int actionFlags) {
        this.mode = 0;
        this.onAction = onAction;
        this.modifier = modifier;
        this.actionFlags = actionFlags;
    }

    public ActionLambda(l3.r_2 modifier, Function0 onAction, int flags, int actionFlags) {
        this.mode = 1;
        this.modifier = modifier;
        this.onAction = onAction;
        this.actionFlags = actionFlags;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        x2.s_2 composer = (x2.s_2) a1;
        int ignored = ((Number) a2).intValue();
        int flags1 = x2.j_2.G(1);
        // Mode 0 comes only from the onAction-first constructor. The only other constructor sets
        // 1, which takes the default branch.
        switch (this.mode) {
            case 0:
                AppActions.ToolActionButton(
                        flags1, this.actionFlags,
                        this.onAction,
                        this.modifier,
                        composer);
                return Unit.INSTANCE;
            default:
                ChatComponentsKt.ActionButton(this.modifier, this.onAction, composer, flags1, this.actionFlags);
                return Unit.INSTANCE;
        }
    }
}
