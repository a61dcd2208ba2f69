/*
 * A no-argument callback that does nothing and returns Unit.INSTANCE for every kind. EMPTY and
 * ALT_EMPTY are shared instances with kinds 0 and 1, so callers can pass them without allocating a
 * new one.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NoOpAction implements Function0 {
    public static final NoOpAction EMPTY = new NoOpAction(0);
    public static final NoOpAction ALT_EMPTY = new NoOpAction(1);
    public final int kind;

    public NoOpAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                return Unit.INSTANCE;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
