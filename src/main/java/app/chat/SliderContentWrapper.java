/*
 * Stores a width, a value-change callback, a finish callback and a modifier. When invoked with a
 * composer, it passes them to DoodleOverlayKt.PaddedBox together with x2.j_2.G applied to the
 * constant 1.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContentWrapper implements Function2 {
    public final float width;
    public final Function1 onValueChange;
    public final Function0 onFinish;
    public final l3.r_2 modifier;

    public SliderContentWrapper(float width, Function1 onValueChange, Function0 onFinish, l3.r_2 modifier, int i) {
        this.width = width;
        this.onValueChange = onValueChange;
        this.onFinish = onFinish;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object intChanged) {
        // The Integer argument is only cast and checked; its value never reaches PaddedBox.
        x2.s_2 composer2 = (x2.s_2) composer;
        ((Integer) intChanged).getClass();
        int changed1 = x2.j_2.G(1);
        DoodleOverlayKt.PaddedBox(this.width, this.onValueChange, this.onFinish, this.modifier, composer2, changed1);
        return Unit.INSTANCE;
    }
}
