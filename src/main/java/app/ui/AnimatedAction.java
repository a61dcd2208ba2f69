/*
 * Captures the arguments of one PinKeypadView.PinDigitKey call so it can be re-run later as a
 * two-argument function taking a UI composer and an Integer. Invoking it replays the stored values
 * unchanged and returns Unit.
 */
package app.ui;

import app.state2.ComposeUtils;
import app.state2.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedAction implements Function2 {
    public final int kind;
    public final float scale;
    public final long startMillis;
    public final long endMillis;
    public final long delayMillis;
    public final Function0 onFinish;
    public final int changed;

    public AnimatedAction(int kind, float scale, long startMillis, long endMillis,
            long delayMillis, Function0 onFinish, int changed) {
        this.kind = kind;
        this.scale = scale;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.delayMillis = delayMillis;
        this.onFinish = onFinish;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The second argument must be an Integer or the cast fails, but its value is not used,
        // since the stored changed flags are passed instead.
        UiComposer composer2 = (UiComposer) composer;
        ((Integer) changed).getClass();
        // Sets the lowest bit of the stored changed flags before handing them to
        // updateChangedFlags, so a stored 6 is given as 7.
        PinKeypadView.PinDigitKey(
                this.kind,
                this.scale,
                this.startMillis,
                this.endMillis,
                this.delayMillis,
                this.onFinish,
                composer2,
                ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
