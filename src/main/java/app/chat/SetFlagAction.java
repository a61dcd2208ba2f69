/*
 * Calls $scanMode.a with a case-dependent code and then writes a fixed Boolean into the captured
 * state, with $style choosing the pair.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final x2.c1_2 $onClick;
    public final a4.a_2 $scanMode;
    public final int $style;

    public SetFlagAction(a4.a_2 hapticFeedback, x2.c1_2 mutableState, int i) {
        this.$style = i;
        this.$scanMode = hapticFeedback;
        this.$onClick = mutableState;
    }

    @Override
    public final Object invoke() {
        // Case 0 passes 0 and sets true. Cases 1 and 2 pass 9 and set true. Any other value passes
        // 9 and sets false.
        switch (this.$style) {
            case 0:
                // The call on $scanMode comes before the state write in every branch, so an
                // exception from it leaves the state unchanged.
                this.$scanMode.a(0);
                Boolean bool = Boolean.TRUE;
                x2.c1_2 mutableState = this.$onClick;
                mutableState.setValue(bool);
                return Unit.INSTANCE;
            case 1:
                this.$scanMode.a(9);
                Boolean bool2 = Boolean.TRUE;
                x2.c1_2 mutableState2 = this.$onClick;
                mutableState2.setValue(bool2);
                return Unit.INSTANCE;
            case 2:
                this.$scanMode.a(9);
                Boolean bool3 = Boolean.TRUE;
                x2.c1_2 mutableState3 = this.$onClick;
                mutableState3.setValue(bool3);
                return Unit.INSTANCE;
            default:
                this.$scanMode.a(9);
                Boolean bool4 = Boolean.FALSE;
                x2.c1_2 mutableState4 = this.$onClick;
                mutableState4.setValue(bool4);
                return Unit.INSTANCE;
        }
    }
}
