/*
 * A callback over a shared x2.j1_2 state, acting by kind on the Long it receives. Kinds 0–2 call
 * h(0) only when g() equals the given value, and kind 2 then also sets the call error state to
 * null. Kinds 3, 4 and any other value pass the given value straight to h.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.media.CallStateHolder;

public final class ValueHandler implements Function1 {
    public final int kind;
    public final x2.j1_2 state;

    public ValueHandler(x2.j1_2 longState, int i) {
        this.kind = i;
        this.state = longState;
    }

    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                long j = ((Long) p1).longValue();
                x2.j1_2 longState = this.state;
                // For example, if g() returns 42, invoking with 42 calls h(0), while invoking with
                // 41 leaves the state untouched.
                if (longState.g() == j) {
                    longState.h(0);
                }
                return Unit.INSTANCE;
            case 1:
                j = ((Long) p1).longValue();
                x2.j1_2 longState1 = this.state;
                if (longState1.g() == j) {
                    longState1.h(0);
                }
                return Unit.INSTANCE;
            case 2:
                j = ((Long) p1).longValue();
                x2.j1_2 longState2 = this.state;
                if (longState2.g() == j) {
                    longState2.h(0);
                    // The error state is cleared only in the same matching case, so a value that
                    // does not match clears nothing.
                    CallStateHolder.callErrorState.setValue(null);
                }
                return Unit.INSTANCE;
            case 3:
                long j2 = ((Long) p1).longValue();
                // No comparison is made here; any Long is passed on, and a null argument throws
                // when it is unboxed.
                this.state.h(j2);
                return Unit.INSTANCE;
            case 4:
                j2 = ((Long) p1).longValue();
                this.state.h(j2);
                return Unit.INSTANCE;
            default:
                j2 = ((Long) p1).longValue();
                this.state.h(j2);
                return Unit.INSTANCE;
        }
    }
}
