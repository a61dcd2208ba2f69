/*
 * Adapts a slider composable to Function2 so it can be invoked later with a Composer and an
 * Integer, replaying the values captured at construction. The constructor used fixes mode: the one
 * taking a Function0 callback sets 1 and leads to VideoPickerFunctions.resettableSliderControl,
 * and the one taking a Function1 callback sets 0 and leads to sliderControl. The single callback
 * field holds either type, and invoke casts it back by mode, so mode and callback type must stay
 * matched.
 */
package app.story;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import l3.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class GestureDispatcher implements Function2 {
    public final int mode;
    public final float startX;
    public final float startY;
    public final float slop;
    public final Function1 onChange;
    /**
     * Declared as the common supertype Function because it holds a Function1 in mode 0 and a
     * Function0 in mode 1.
     */
    public final Function callback;
    public final Modifier2 modifier;
    public final boolean reversed;
    public final boolean clamped;

    /**
     * Sets mode 1, so invoke later casts callback back to Function0 and takes the resettable path.
     */
    public GestureDispatcher(float startX, float startY, float slop, Function1 onChange, Function0 callback, Modifier2 modifier, boolean reversed, boolean clamped, int flags) {
        this.mode = 1;
        this.startX = startX;
        this.startY = startY;
        this.slop = slop;
        this.onChange = onChange;
        this.callback = callback;
        this.modifier = modifier;
        this.reversed = reversed;
        this.clamped = clamped;
    }

    public GestureDispatcher(float startX, float startY, float slop, boolean reversed, Function1 onChange, Function1 callback, boolean clamped, Modifier2 modifier, int flags) {
        this.mode = 0;
        this.startX = startX;
        this.startY = startY;
        this.slop = slop;
        this.reversed = reversed;
        this.onChange = onChange;
        this.callback = callback;
        this.clamped = clamped;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int mode = this.mode;
        Function1 onChange = this.onChange;
        float startY = this.startY;
        float slop = this.slop;
        float startX = this.startX;
        // Only 0 selects sliderControl; any other mode, including the 1 set by the first
        // constructor, takes the resettable path.
        switch (mode) {
            case 0:
                Function1 valueCallback = (Function1) this.callback;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The Integer argument is only cast, never read; the changed flags sent on are the
                // fixed 24577 passed through updateChangedFlags.
                VideoPickerFunctions.sliderControl(startX, startY, slop, this.reversed, onChange, valueCallback, this.clamped, this.modifier, composer, ComposeUtils.updateChangedFlags(24577));
                return Unit.INSTANCE;
            default:
                Function0 resetCallback = (Function0) this.callback;
                Composer rowComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Here the fixed flag value is 1, and reversed and clamped come after the modifier
                // in the argument order.
                VideoPickerFunctions.resettableSliderControl(startX, startY, slop, onChange, resetCallback, this.modifier, this.reversed, this.clamped, rowComposer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}
