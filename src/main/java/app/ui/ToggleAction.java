/*
 * Zero-argument action that turns a stored boolean into one call on the stored Function1 and then
 * returns Unit. Kind 0 sends the character '0' only when enabled is false and does nothing
 * otherwise. Every other kind sends the negation of enabled, so an action built with enabled =
 * true reports false.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final boolean enabled;

    /**
     * Stores all three values as given.
     */
    public ToggleAction(int i, Function1 function1, boolean z) {
        this.kind = i;
        this.callback = function1;
        this.enabled = z;
    }

    @Override
    public final Object invoke() {
        Function1 obj;
        switch (this.kind) {
            case 0:
                if (!this.enabled) {
                    ((Function1) this.callback).invoke('0');
                    break;
                }
                break;
            case 1:
                Function1 function1 = (Function1) this.callback;
                // Sends the opposite of the stored state, which lets the callback treat the value
                // as the next toggle state; cases 2 and default do the same.
                Boolean valueOf = Boolean.valueOf(!this.enabled);
                function1.invoke(valueOf);
                break;
            case 2:
                obj = (Function1) this.callback;
                Boolean valueOf2 = Boolean.valueOf(!this.enabled);
                obj.invoke(valueOf2);
                break;
            default:
                obj = (Function1) this.callback;
                Boolean valueOf3 = Boolean.valueOf(!this.enabled);
                obj.invoke(valueOf3);
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Short form that always builds a kind-0 action.
     */
    public ToggleAction(Function1 function1, boolean z) {
        this.kind = 0;
        this.enabled = z;
        this.callback = function1;
    }
}
