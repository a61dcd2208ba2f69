/*
 * Turns a stored digit into its character and hands it to a callback when invoked, unless active
 * is set.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DigitEmitter implements Function0 {
    public final boolean active;
    public final Function1 callback;
    public final int digit;

    public DigitEmitter(int digit, Function1 callback, boolean active) {
        this.active = active;
        this.callback = callback;
        this.digit = digit;
    }

    @Override
    public final Object invoke() {
        // Nothing is emitted while active is true; e.g. digit 7 with active false sends '7'.
        if (!this.active) {
            // 48 is the character code of '0'
            this.callback.invoke(Character.valueOf((char) (this.digit + 48)));
        }
        return Unit.INSTANCE;
    }
}
