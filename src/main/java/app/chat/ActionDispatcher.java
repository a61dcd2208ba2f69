/*
 * Wraps a one-argument callback and a zero-argument action into a single zero-argument function
 * whose behaviour is picked by an int variant fixed at construction. For variants 0 through 6,
 * invoking it feeds Boolean.FALSE to the callback and then runs the action itself. Every other
 * value, including negatives that fall to the default branch, hands the action object to the
 * callback without running it. The result is always Unit.INSTANCE, so callers get nothing back
 * from either path.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionDispatcher implements Function0 {

    /**
     * Selects the branch in invoke; only whether it lies in 0..6 changes the outcome, because the
     * cases inside each range do the same thing.
     */
    public final int variant;

    /**
     * Gets Boolean.FALSE in variants 0 to 6 and the action object itself in all other variants.
     */
    public final Function1 callback;

    public final Function0 action;

    public ActionDispatcher(Function1 callback, Function0 action, int i) {
        this.variant = i;
        this.callback = callback;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The callback runs before the action, so anything it changes is already in place
                // when the action executes.
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(Boolean.FALSE);
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                // The action is passed here, not invoked; whether and when it runs is up to the
                // callback.
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 9:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 10:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 11:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 12:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 13:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 14:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 15:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 16:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 17:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 18:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 19:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            case 20:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.action);
                return Unit.INSTANCE;
        }
    }
}
