/*
 * Runs two zero-argument actions one after the other and returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SequentialRunner implements Function0 {
    public final int variant;
    public final Function0 first;
    public final Function0 second;

    public SequentialRunner(int variant, Function0 first, Function0 second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // All branches are identical and run first, then second. If first throws, second never
        // runs.
        switch (this.variant) {
            case 0:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            case 1:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
            default:
                this.first.invoke();
                this.second.invoke();
                return Unit.INSTANCE;
        }
    }
}
