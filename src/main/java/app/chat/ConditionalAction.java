/*
 * Runs exactly one of two actions each time it is invoked, chosen by a boolean captured at
 * construction, and returns Unit. Every variant value takes the same path, so the variant does not
 * affect the outcome.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {

    public final int variant;

    /**
     * Fixed for the object's life, so repeated invocations always run the same branch; switching
     * branches needs a new instance.
     */
    public final boolean condition;

    public final Function0 onTrue;

    public final Function0 onFalse;

    public ConditionalAction(boolean condition, Function0 onTrue, Function0 onFalse, int i) {
        this.variant = i;
        this.condition = condition;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                (this.condition ? this.onTrue : this.onFalse).invoke();
                return Unit.INSTANCE;
            case 1:
                (this.condition ? this.onTrue : this.onFalse).invoke();
                return Unit.INSTANCE;
            case 2:
                (this.condition ? this.onTrue : this.onFalse).invoke();
                return Unit.INSTANCE;
            case 3:
                (this.condition ? this.onTrue : this.onFalse).invoke();
                return Unit.INSTANCE;
            case 4:
                (this.condition ? this.onTrue : this.onFalse).invoke();
                return Unit.INSTANCE;
            default:
                (this.condition ? this.onTrue : this.onFalse).invoke();
                return Unit.INSTANCE;
        }
    }
}
