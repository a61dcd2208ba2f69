/*
 * Captures the fourteen arguments of ChannelFileUtils.videoPlayer plus three int fields, and
 * replays that call whenever invoke runs. The x2.s_2 comes from the first invoke argument; the
 * second argument is unboxed but not used.
 */
package app.download;

import image.ImageRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedItemLayoutHost implements Function2 {
    public final int changed;
    public final Function0 onClick;
    public final String subtitle;
    public final Function0 onRefresh;
    public final boolean expanded;
    public final int changed2;
    public final boolean enabled;
    public final s3.u0_2 style;
    public final String title;
    /**
     * A boxed Long, so this field can hold null; it is passed on as is.
     */
    public final Long timestamp;
    public final s3.w_2 state;
    public final boolean clickable;
    public final int flags;
    public final boolean selected;
    public final Function1 onChange;
    public final boolean loading;
    public final ImageRequest model;

    /**
     * Parameter order matches the order of the videoPlayer call, not the field declaration order.
     */
    public FeedItemLayoutHost(String title, ImageRequest model, boolean enabled, boolean expanded, boolean selected, s3.u0_2 style, String subtitle, Long timestamp, Function0 onClick, boolean loading, boolean clickable, s3.w_2 state, Function1 onChange, Function0 onRefresh, int changed, int changed2, int flags) {
        this.title = title;
        this.model = model;
        this.enabled = enabled;
        this.expanded = expanded;
        this.selected = selected;
        this.style = style;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.onClick = onClick;
        this.loading = loading;
        this.clickable = clickable;
        this.state = state;
        this.onChange = onChange;
        this.onRefresh = onRefresh;
        this.changed = changed;
        this.changed2 = changed2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Integer) changedArg).intValue();
        // The three ints take three paths. changed gets bit 0 set and goes through x2.j_2.G,
        // changed2 goes through x2.j_2.G without that bit, and flags is passed raw. For example,
        // changed 6 and changed2 6 give G(7) and G(6).
        int updatedFlags = x2.j_2.G(this.changed | 1);
        int updatedFlags2 = x2.j_2.G(this.changed2);
        ChannelFileUtils.videoPlayer(this.title, this.model, this.enabled, this.expanded, this.selected, this.style, this.subtitle, this.timestamp, this.onClick, this.loading, this.clickable, this.state, this.onChange, this.onRefresh, composer, updatedFlags, updatedFlags2, this.flags);
        return Unit.INSTANCE;
    }
}
