/*
 * Wraps an action as a no-argument function that runs it or skips it depending on a stored branch
 * number and a boolean flag, always returning Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int branch;
    public final boolean inverted;
    public final Function0 action;

    /**
     * The first argument becomes inverted and the third becomes branch, so the argument order
     * differs from the field order.
     */
    public ConditionalAction(boolean bool, Function0 fun, int invert) {
        this.branch = invert;
        this.inverted = bool;
        this.action = fun;
    }

    @Override
    public final Object invoke() {
        // Every branch except 3 runs the action only when inverted is false, while branch 3 runs
        // it only when inverted is true. A number outside 0 to 5 takes the default path, which
        // behaves like branch 0, so e.g. branch 9 with inverted false still runs the action.
        switch (this.branch) {
            case 0:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                if (this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 4:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.inverted) {
                    this.action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
