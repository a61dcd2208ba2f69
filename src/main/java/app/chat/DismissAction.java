/*
 * Runs three steps in fixed order. It calls a() on the optional m4.t2_2 callback, then b(true) on
 * focusManager, then sets shownState to false.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissAction implements Function0 {
    public final int variant;
    public final m4.t2_2 actionCallback;
    public final q3.l focusManager;
    public final x2.c1_2 shownState;

    public DismissAction(m4.t2_2 actionCallback, q3.l focusManager, x2.c1_2 shownState, int variant) {
        this.variant = variant;
        this.actionCallback = actionCallback;
        this.focusManager = focusManager;
        this.shownState = shownState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Both branches are identical, so the variant value changes nothing.
        switch (this.variant) {
            case 0:
                m4.t2_2 callback = this.actionCallback;
                // A null callback is skipped. A non-null callback must be an m4.r1_2 and
                // focusManager must be a q3.o_2, or a ClassCastException occurs before shownState
                // is cleared.
                if (callback != null) {
                    ((m4.r1_2) callback).a();
                }
                ((q3.o_2) this.focusManager).b(true);
                this.shownState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                m4.t2_2 callback2 = this.actionCallback;
                if (callback2 != null) {
                    ((m4.r1_2) callback2).a();
                }
                ((q3.o_2) this.focusManager).b(true);
                this.shownState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
