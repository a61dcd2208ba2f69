/*
 * Replays one of two composables with a stored modifier when invoked with a composer. The
 * constructor that was used fixes the variant. The three-argument constructor gives 0, which calls
 * SelectionUtils.drawCursorHandle with the stored int as its defaults mask. The two-argument
 * constructor gives 1, which calls BoxKt.Box with the stored int as its changed flags.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.foundation.BoxKt;
import app.layout.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class BorderLambda implements Function2 {
    public final int variant;
    public final Modifier2 modifier;
    public final int flags;

    public BorderLambda(Modifier2 modifier, int changed) {
        this.variant = 1;
        this.modifier = modifier;
        this.flags = changed;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        int variant = this.variant;
        Composer composer = (Composer) o;
        switch (variant) {
            case 0:
                {
                    // Variant 0 builds its changed value from 1 alone, because its stored int is
                    // the defaults mask, which goes to drawCursorHandle as the last argument.
                    int changed = ComposeUtils.updateChangedFlags(1);
                    SelectionUtils.drawCursorHandle(this.modifier, composer, changed, this.flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int changed = ComposeUtils.updateChangedFlags(this.flags | 1);
                    BoxKt.Box(this.modifier, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Only the defaults value is kept, and the middle argument is not stored.
     */
    public BorderLambda(Modifier2 modifier, int unused, int defaults) {
        this.variant = 0;
        this.modifier = modifier;
        this.flags = defaults;
    }
}
