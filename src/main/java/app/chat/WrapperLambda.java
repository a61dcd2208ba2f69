/*
 * Captures the arguments of one AppActions.StatusBadge call, which are an alpha, two booleans, a
 * count, a click callback and a modifier. Invoking it with a composer repeats that call.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WrapperLambda implements Function2 {
    public final float alpha;
    public final boolean checked;
    public final boolean pressed;
    public final int count;
    public final Function0 onClick;
    public final l3.r_2 modifier;

    public WrapperLambda(float alpha, boolean checked, boolean pressed, int count, Function0 onClick, l3.r_2 modifier, int flags) {
        this.alpha = alpha;
        this.checked = checked;
        this.pressed = pressed;
        this.count = count;
        this.onClick = onClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        x2.s_2 composer = (x2.s_2) a1;
        int n = ((Number) a2).intValue();
        // The trailing int given to StatusBadge is always x2.j_2.G(385), computed again on each
        // invoke.
        int i = x2.j_2.G(385);
        AppActions.StatusBadge(this.alpha, this.checked, this.pressed, this.count, this.onClick, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
