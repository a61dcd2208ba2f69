/*
 * Wraps a ComposerSlot as a no-argument Kotlin function: mode 0 calls its onStart, every other
 * mode calls onCancel, and both return Unit.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunner implements Function0 {
    public final int mode;
    public final ComposerSlot owner;

    public CallbackRunner(ComposerSlot owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0: owner.onStart(); return Unit.INSTANCE;
            default: owner.onCancel(); return Unit.INSTANCE;
        }
    }
}
