/*
 * Holds every argument of one AppActions.contentField call so that the call can run again with a
 * new composer. invoke unboxes the changed Integer, forwards the stored values and returns Unit.
 * The changed value itself plays no part in the call.
 */
package app.chat;

import app.layout.LayoutScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that calls AppActions.contentField again with the
// captured arguments; both variants do the same.
public final class ConditionalContent implements Function2 {
    /**
     * Selects the switch branch only; it is not passed to contentField.
     */
    public final int variant;
    public final String text;
    public final long startValue;
    public final long endValue;
    public final boolean visible;
    public final String hint;
    public final Function2 onFirst;
    public final Function2 onSecond;
    public final Function2 onThird;
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    public final float widthFraction;
    public final float heightFraction;
    public final float spacing;
    public final boolean enabledFlag;
    public final LayoutScope shape;
    public final l3.r_2 modifier;
    /**
     * Bit 0 is forced on before the value goes through x2.j_2.G, so 0 becomes 1 and 6 becomes 7.
     */
    public final int changedFlags;
    /**
     * Passed through x2.j_2.G with no bits added, unlike changedFlags.
     */
    public final int defaultFlags;
    /**
     * Passed to contentField as stored, with no conversion.
     */
    public final int extraFlags;

    /**
     * variant is the last parameter but is assigned first; the order of assignment has no effect
     * because each final field is set once.
     */
    public ConditionalContent(String text, long startValue, long endValue, boolean visible, String hint, Function2 onFirst, Function2 onSecond, Function2 onThird, boolean flagA, boolean flagB, boolean flagC, float widthFraction, float heightFraction, float spacing, boolean enabledFlag, LayoutScope shape, l3.r_2 modifier, int changedFlags, int defaultFlags, int extraFlags, int variant) {
        this.variant = variant;
        this.text = text;
        this.startValue = startValue;
        this.endValue = endValue;
        this.visible = visible;
        this.hint = hint;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.flagA = flagA;
        this.flagB = flagB;
        this.flagC = flagC;
        this.widthFraction = widthFraction;
        this.heightFraction = heightFraction;
        this.spacing = spacing;
        this.enabledFlag = enabledFlag;
        this.shape = shape;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        x2.s_2 composer = (x2.s_2) composerObject;
        switch (variant) {
            case 0:
                ((Integer) changedObject).intValue();
                // Argument order must match contentField's parameters: text through modifier, then
                // the composer, then the three flag values.
                AppActions.contentField(this.text, this.startValue, this.endValue, this.visible, this.hint, this.onFirst, this.onSecond, this.onThird, this.flagA, this.flagB, this.flagC, this.widthFraction, this.heightFraction, this.spacing, this.enabledFlag, this.shape, this.modifier, composer, x2.j_2.G(this.changedFlags | 1), x2.j_2.G(this.defaultFlags), this.extraFlags);
                return Unit.INSTANCE;
            default:
                ((Integer) changedObject).intValue();
                AppActions.contentField(this.text, this.startValue, this.endValue, this.visible, this.hint, this.onFirst, this.onSecond, this.onThird, this.flagA, this.flagB, this.flagC, this.widthFraction, this.heightFraction, this.spacing, this.enabledFlag, this.shape, this.modifier, composer, x2.j_2.G(this.changedFlags | 1), x2.j_2.G(this.defaultFlags), this.extraFlags);
                return Unit.INSTANCE;
        }
    }
}
