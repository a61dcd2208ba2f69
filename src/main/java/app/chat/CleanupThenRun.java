/*
 * Calls a() on an optional m4.t2_2 callback and then runs a required action, returning Unit. The
 * variant field selects among three branches that all do the same thing.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CleanupThenRun implements Function0 {
    public final int variant;
    public final m4.t2_2 actionCallback;
    public final Function0 action;

    public CleanupThenRun(m4.t2_2 actionCallback, Function0 action, int variant) {
        this.variant = variant;
        this.actionCallback = actionCallback;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every variant value, including unknown ones, behaves alike: the callback runs first and
        // the action second.
        switch (this.variant) {
            case 0:
                m4.t2_2 callback = this.actionCallback;
                // A null callback is skipped. A non-null one must be an m4.r1_2, or the cast
                // throws ClassCastException before the action runs.
                if (callback != null) {
                    ((m4.r1_2) callback).a();
                }
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                m4.t2_2 callback2 = this.actionCallback;
                if (callback2 != null) {
                    ((m4.r1_2) callback2).a();
                }
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                m4.t2_2 callback3 = this.actionCallback;
                if (callback3 != null) {
                    ((m4.r1_2) callback3).a();
                }
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}
