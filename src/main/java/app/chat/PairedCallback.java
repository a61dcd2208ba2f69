/*
 * Forwards a captured j3.d0_2, a v1.e0_2 and three state holders to ListDefaults.applySelection
 * when invoked. Both switch branches pass the same five values in the same order, so the kind
 * given to the constructor does not change the result.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PairedCallback implements Function0 {
    public final int kind;
    public final j3.d0_2 state;
    public final v1.e0_2 controller;
    public final x2.c1_2 firstState;
    public final x2.c1_2 secondState;
    public final x2.c1_2 thirdState;

    /**
     * All five references are stored as given, so applySelection receives the caller's own state
     * objects at call time rather than copies of their values.
     */
    public PairedCallback(j3.d0_2 state, v1.e0_2 controller, x2.c1_2 firstState, x2.c1_2 secondState, x2.c1_2 thirdState, int kind) {
        this.kind = kind;
        this.state = state;
        this.controller = controller;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                j3.d0_2 chips = this.state;
                v1.e0_2 controller = this.controller;
                x2.c1_2 firstState = this.firstState;
                x2.c1_2 secondState = this.secondState;
                x2.c1_2 thirdState = this.thirdState;
                ListDefaults.applySelection(chips, controller, firstState, secondState, thirdState);
                return Unit.INSTANCE;
            default:
                j3.d0_2 chips2 = this.state;
                v1.e0_2 controller2 = this.controller;
                x2.c1_2 firstState2 = this.firstState;
                x2.c1_2 secondState2 = this.secondState;
                x2.c1_2 thirdState2 = this.thirdState;
                ListDefaults.applySelection(chips2, controller2, firstState2, secondState2, thirdState2);
                return Unit.INSTANCE;
        }
    }
}
