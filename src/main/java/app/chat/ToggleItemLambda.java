/*
 * Re-runs one of two toggle composables, depending on which constructor built it. The onClick
 * constructor leads to AppActions.ToggleItem with that click action. The modifier constructor
 * leads to AppActions.ToggleIcon with that modifier. The shared target and value fields carry
 * different data in each form.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleItemLambda implements Function2 {

    // 0 renders the clickable item, 1 renders the item with a given modifier
    public final int variant;

    public final float fraction;

    public final boolean enabled;

    public final boolean selected;

    /**
     * Holds the item's int value in variant 0 but the changed flags in variant 1, where it is
     * OR-ed with 1 before G.
     */
    public final int value;

    /**
     * A Function0 in variant 0 and an l3.r_2 in variant 1; the cast in invoke holds only because
     * each constructor sets variant to match.
     */
    public final Object target;

    public ToggleItemLambda(float fraction, boolean enabled, boolean selected, int value, Function0 onClick, int i) {
        this.variant = 0;
        this.fraction = fraction;
        this.enabled = enabled;
        this.selected = selected;
        this.value = value;
        this.target = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Function0 function0 = (Function0) this.target;
                x2.s_2 composer = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // Variant 0 always uses the fixed 385 and the l3.o_2.a modifier, whatever was
                // captured.
                int flags = x2.j_2.G(385);
                AppActions.ToggleItem(this.fraction, this.enabled, this.selected, this.value, function0, l3.o_2.a, composer, flags);
                return Unit.INSTANCE;
            default:
                l3.r_2 modifier = (l3.r_2) this.target;
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                int flags2 = x2.j_2.G(this.value | 1);
                AppActions.ToggleIcon(this.fraction, this.enabled, this.selected, modifier, composer2, flags2);
                return Unit.INSTANCE;
        }
    }

    public ToggleItemLambda(float fraction, boolean enabled, boolean selected, l3.r_2 modifier, int changed) {
        this.variant = 1;
        this.fraction = fraction;
        this.enabled = enabled;
        this.selected = selected;
        this.target = modifier;
        this.value = changed;
    }
}
