/*
 * Wraps one AppActions.ComposeBlock call so it can run as a two-argument function. It captures a
 * modifier, a BlockItem with its index and count, an x2.d3_2 holder, a ratio and three booleans,
 * and passes them on with the x2.s_2 object that the caller supplies.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBlockLambda implements Function2 {

    public final l3.r_2 modifier;
    public final BlockItem block;
    public final int index;
    public final int count;
    public final x2.d3_2 state;
    public final float ratio;
    public final boolean reversed;
    public final boolean selected;
    public final boolean enabled;

    public ComposeBlockLambda(l3.r_2 modifier, BlockItem block, int index, int count, x2.d3_2 state, float ratio, boolean reversed, boolean selected, boolean enabled, int flags) {
        this.modifier = modifier;
        this.block = block;
        this.index = index;
        this.count = count;
        this.state = state;
        this.ratio = ratio;
        this.reversed = reversed;
        this.selected = selected;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object viewportRect, Object right) {
        x2.s_2 options = (x2.s_2) viewportRect;
        ((Number) right).intValue();

        // The final argument is always x2.j_2.G(1), computed here. The Number argument is unboxed
        // and ignored, but it must still be a Number for the cast to succeed.
        AppActions.ComposeBlock(modifier, block, index, count, state, ratio, reversed, selected, enabled, options, x2.j_2.G(1));

        return Unit.INSTANCE;
    }
}
