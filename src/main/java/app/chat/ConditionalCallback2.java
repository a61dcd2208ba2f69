/*
 * Runs a guarded two-step action: unless skipAction is set, it first hands onResult and stateValue
 * to AppActions.applyResult and then invokes action. Every kind value takes the same path, so kind
 * only picks a switch branch without changing the outcome.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConditionalCallback2 implements Function0 {
    public final int kind;
    public final boolean skipAction;
    public final Function0 action;
    public final Function1 onResult;
    public final x2.c1_2 stateValue;

    public ConditionalCallback2(boolean skipAction, Function0 action, Function1 onResult, x2.c1_2 stateValue, int kind) {
        this.kind = kind;
        this.skipAction = skipAction;
        this.action = action;
        this.onResult = onResult;
        this.stateValue = stateValue;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                boolean skip = this.skipAction;
                Function0 action = this.action;
                Function1 action2 = this.onResult;
                x2.c1_2 action3 = this.stateValue;
                // When skipAction is true neither call happens and only Unit is returned.
                // Otherwise applyResult completes before action.invoke starts, and an exception
                // from applyResult keeps action from running.
                if (!skip) {
                    AppActions.applyResult(action2, action3);
                    action.invoke();
                }
                return Unit.INSTANCE;
            default:
                boolean skip2 = this.skipAction;
                Function0 action4 = this.action;
                Function1 action5 = this.onResult;
                x2.c1_2 action6 = this.stateValue;
                if (!skip2) {
                    AppActions.applyResult(action5, action6);
                    action4.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
