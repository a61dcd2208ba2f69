/*
 * Forwards its captured width, height, radius, the two callbacks and the two booleans, plus
 * l3.o_2.a, to VideoPickerFunctions.ValueSlider each time it is invoked with a composer.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int mode;
    public final float width;
    public final float height;
    public final float radius;
    public final Function1 onChange;
    public final Function0 onDone;
    public final boolean active;
    public final boolean visible;

    public ToggleLambda(float width, float height, float radius, Function1 onChange, Function0 onDone, boolean active, boolean visible, int unused, int mode) {
        this.mode = mode;
        this.width = width;
        this.height = height;
        this.radius = radius;
        this.onChange = onChange;
        this.onDone = onDone;
        this.active = active;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Case 0 and default share one branch, so every mode value produces the same call.
        switch (this.mode) {
            case 0:
            default:
                x2.s_2 composer = (x2.s_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = x2.j_2.G(1);
                // Arguments keep constructor order, except that l3.o_2.a is inserted between
                // onDone and active.
                VideoPickerFunctions.ValueSlider(width, this.height, radius, onChange, onDone, l3.o_2.a, active, visible, composer, changedFlags);
                return Unit.INSTANCE;
        }
    }
}
