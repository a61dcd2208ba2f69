/*
 * Re-runs ChannelScreenKt.CountBadge with the timestamp, count, four colour values and three
 * callbacks captured at construction, using the composer given as the first argument of invoke.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TimedActionLambda implements Function2 {

    public final long timestamp;

    public final int count;

    public final long containerColor;

    public final long contentColor;

    public final long accentColor;

    public final long borderColor;

    /**
     * The three callbacks are forwarded unchanged, in click, long click, dismiss order.
     */
    public final Function0 onClick;

    public final Function0 onLongClick;

    public final Function0 onDismiss;

    public TimedActionLambda(long timestamp, int count, long containerColor, long contentColor, long accentColor, long borderColor, Function0 onClick, Function0 onLongClick, Function0 onDismiss, int i) {
        this.timestamp = timestamp;
        this.count = count;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.accentColor = accentColor;
        this.borderColor = borderColor;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        // The flags are always built from the constant 1, so nothing captured affects them.
        int flags = x2.j_2.G(1);
        ChannelScreenKt.CountBadge(this.timestamp, this.count, this.containerColor, this.contentColor, this.accentColor, this.borderColor, this.onClick, this.onLongClick, this.onDismiss, composer, flags);
        return Unit.INSTANCE;
    }
}
