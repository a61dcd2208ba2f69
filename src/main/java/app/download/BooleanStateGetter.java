/*
 * Wraps a state holder as a no-argument function that returns its current Boolean value, read
 * fresh from state.d on each call.
 */
package app.download;

import kotlin.jvm.functions.Function0;

public final class BooleanStateGetter implements Function0 {
    public final int kind;
    public final p1.r_2 state;

    public BooleanStateGetter(p1.r_2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Both branches read the same state, so kind never changes the result; if the value is
        // null, the unboxing call throws.
        switch (kind) {
            case 0: {
                Boolean bool = (Boolean) state.d.getValue();
                bool.booleanValue();
                return bool;
            }
            default: {
                Boolean bool = (Boolean) state.d.getValue();
                bool.booleanValue();
                return bool;
            }
        }
    }
}
