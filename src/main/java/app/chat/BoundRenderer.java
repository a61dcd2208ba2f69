/*
 * Holds a text, a DayNightMode style, a visibility flag, a size and five callbacks, and when
 * invoked with a Composer as its first argument replays all of them, with the composer and a flag
 * word, into one call to AppActions.U2, then returns Unit.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoundRenderer implements Function2 {
    public final String $text;
    public final DayNightMode $style;
    public final boolean $visible;
    public final float $size;
    public final Function1 $onClick;
    public final Function1 $onLongClick;
    public final Function1 $onHover;
    public final Function0 $onDismiss;
    public final Function1 $onChange;

    public BoundRenderer(String text, DayNightMode style, boolean visible, float size, Function1 onClick, Function1 onLongClick, Function1 onHover, Function0 onDismiss, Function1 onChange, int changed) {
        this.$text = text;
        this.$style = style;
        this.$visible = visible;
        this.$size = size;
        this.$onClick = onClick;
        this.$onLongClick = onLongClick;
        this.$onHover = onHover;
        this.$onDismiss = onDismiss;
        this.$onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flag word comes from G(1), a fixed input, so U2 receives the same flags on every
        // call whatever number arrives as the second argument.
        int flags = ComposeUtils.G(1);
        AppActions.U2(this.$text, this.$style, this.$visible, this.$size, this.$onClick, this.$onLongClick, this.$onHover, this.$onDismiss, this.$onChange, composer, flags);
        return Unit.INSTANCE;
    }
}
