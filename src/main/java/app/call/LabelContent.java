/*
 * Captures the arguments of one CallControlButton call so the button can be composed again later.
 * Invoking it with a Composer replays the call with the same colour, label, sizes, click handler
 * and icon, then returns Unit.
 */
package app.call;

import app.state2.ComposeUtils;
import app.state2.Composer;
import composable.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final long $labelColor;
    public final String $label;
    public final float $shadow;
    public final float $size;
    public final float $padding;
    public final Function0 $onClick;
    public final ComposableLambda $icon;
    public final int $$changed;
    public final int $$default;

    public LabelContent(long labelColor, String label, float shadow, float size, float padding, Function0 onClick, ComposableLambda icon, int changed, int defaults) {
        this.$labelColor = labelColor;
        this.$label = label;
        this.$shadow = shadow;
        this.$size = size;
        this.$padding = padding;
        this.$onClick = onClick;
        this.$icon = icon;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int changed = this.$$changed;
        int defaults = this.$$default;
        ComposableLambda icon = this.$icon;
        float padding = this.$padding;
        float size = this.$size;
        float shadow = this.$shadow;
        long labelColor = this.$labelColor;
        String label = this.$label;
        Function0 onClick = this.$onClick;
        ((Number) changedObject).intValue();
        // updateChangedFlags receives the stored flags with bit 1 set, and $$default is forwarded
        // unchanged from the first call.
        CallUiRestart.CallControlButton(labelColor, label, shadow, size, padding, onClick, icon, (Composer) composerObject, ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
