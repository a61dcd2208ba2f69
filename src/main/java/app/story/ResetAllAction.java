/*
 * Wraps a call to ComposeFormHelper.resetState with the captured scope, five state holders and
 * launcher, always passing false as the final argument.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class ResetAllAction implements Function0 {
    public final int kind;
    public final CoroutineScope scope;
    public final x2.c1_2 stateA;
    public final x2.c1_2 stateB;
    public final x2.c1_2 stateC;
    public final l1.c_2 launcher;
    public final x2.c1_2 stateD;
    public final x2.c1_2 stateE;

    /**
     * kind comes last in the parameter list, after the seven values forwarded to resetState.
     */
    public ResetAllAction(CoroutineScope scope, x2.c1_2 stateA, x2.c1_2 stateB, x2.c1_2 stateC, l1.c_2 launcher, x2.c1_2 stateD, x2.c1_2 stateE, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.launcher = launcher;
        this.stateD = stateD;
        this.stateE = stateE;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        x2.c1_2 stateE = this.stateE;
        // Both branches make the same call, so kind has no effect on the result; a kind needing
        // different behaviour would need its own case here.
        switch (kind) {
            case 0:
                ComposeFormHelper.resetState(this.scope, this.stateA, this.stateB, this.stateC, this.launcher, this.stateD, stateE, false);
                return Unit.INSTANCE;
            default:
                ComposeFormHelper.resetState(this.scope, this.stateA, this.stateB, this.stateC, this.launcher, this.stateD, stateE, false);
                return Unit.INSTANCE;
        }
    }
}
