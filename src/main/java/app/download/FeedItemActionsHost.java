/*
 * Holds the six arguments of ChannelFileUtils.LabeledValue and a changed bit field, and repeats
 * that call on each invoke with the x2.s_2 taken from the first argument.
 */
package app.download;

import app.emoji.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeedItemActionsHost implements Function2 {
    public final Post model;
    public final String label;
    public final long timestamp;
    public final boolean visible;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final int changed;

    public FeedItemActionsHost(Post model, String label, long timestamp, boolean visible, Function0 onAction, Function0 onDismiss, int changed) {
        this.model = model;
        this.label = label;
        this.timestamp = timestamp;
        this.visible = visible;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming second argument is unboxed but its value is discarded. The stored changed
        // field is used instead, with bit 0 forced on before x2.j_2.G, so a stored 4 is passed as
        // 5.
        int updatedFlags = x2.j_2.G(this.changed | 1);
        ChannelFileUtils.LabeledValue(this.model, this.label, this.timestamp, this.visible, this.onAction, this.onDismiss, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
