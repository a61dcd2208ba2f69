/*
 * A no-argument callback that adds one to the captured IntState through MathHelpers.incrementValue
 * each time it runs. Every kind takes the same path, so the kind value does not change the result.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.state2.IntState;
import app.util2.MathHelpers;

public final class ReloadAction implements Function0 {
    public final int kind;
    public final IntState target;

    public ReloadAction(int kind, IntState target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // The step is always 1; for example, a state holding 4 holds 5 after one call.
                MathHelpers.INSTANCE.incrementValue(1, this.target);
                return Unit.INSTANCE;
            }
            case 1: {
                MathHelpers.INSTANCE.incrementValue(1, this.target);
                return Unit.INSTANCE;
            }
            default: {
                MathHelpers.INSTANCE.incrementValue(1, this.target);
                return Unit.INSTANCE;
            }
        }
    }
}
