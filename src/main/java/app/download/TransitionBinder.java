/*
 * Each TransitionBinder holds a BoxScope, two long colour values, a progress float and change
 * flags, and when invoked with a Composer calls ChannelFileUtils.PercentProgress with them. The
 * Integer argument is unboxed but ignored.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import foundation.BoxScope;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class TransitionBinder implements Function2 {

    public final BoxScope scope;

    public final long color;

    public final long trackColor;

    public final float progress;

    public final int changedFlags;

    public TransitionBinder(BoxScope scope, long color, long trackColor, float progress, int changedFlags) {
        this.scope = scope;
        this.color = color;
        this.trackColor = trackColor;
        this.progress = progress;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of the stored changedFlags is forced on before updateFlags, so a stored 0 is
        // passed as 1.
        int flags = ComposeUtils.updateFlags(this.changedFlags | 1);
        ChannelFileUtils.PercentProgress(this.scope, this.color, this.trackColor, this.progress, composer, flags);
        return Unit.INSTANCE;
    }
}
