/*
 * Wraps a Function0 so that invoking it first calls host.a with a code picked by kind, then runs
 * the wrapped action and returns Unit. Kinds 0 and 10, and any value outside 0 to 13, pass 9.
 * Kinds 1 to 9 and 11 to 13 pass 0. The host call always comes before the action, and no kind
 * skips the action.
 */
package update;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClickHandler implements Function0 {
    /**
     * Only chooses the argument passed to host.a. It has no other effect on what runs.
     */
    public final int kind;
    public final a4.a_2 host;
    public final Function0 action;

    public ClickHandler(a4.a_2 host, Function0 action, int kind) {
        this.kind = kind;
        this.host = host;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Example: kind 0, as built by UpdateScreen, calls host.a(9). Kind 5 calls host.a(0). Kind
        // 42 falls to default and calls host.a(9).
        switch (this.kind) {
            case 0: 
                this.host.a(9);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 4: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 5: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 6: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 7: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 8: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 9: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 10: 
                this.host.a(9);
                this.action.invoke();
                return Unit.INSTANCE;
            case 11: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 12: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            case 13: 
                this.host.a(0);
                this.action.invoke();
                return Unit.INSTANCE;
            default: 
                this.host.a(9);
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
