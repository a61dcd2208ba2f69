/*
 * Repeats ChannelFileUtils.ValueLabel with the stored id, title, timestamp, params and state when
 * invoked with a composer; the int argument is only null-checked.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ParamsContent implements Function2 {
    public final l3.r_2 state;
    public final long timestamp;
    public final String title;
    public final int changedFlags;
    public final int defaultFlags;
    public final Long id;
    public final w4.p0_2 params;

    public ParamsContent(Long id, String title, long timestamp, w4.p0_2 params, l3.r_2 state, int changedFlags, int defaultFlags) {
        this.id = id;
        this.title = title;
        this.timestamp = timestamp;
        this.params = params;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).getClass();
        // Only changedFlags gets bit 0 set (0 becomes 1) before x2.j_2.G; defaultFlags reaches
        // ValueLabel unchanged.
        int changed = x2.j_2.G(changedFlags | 1);
        ChannelFileUtils.ValueLabel(id, title, timestamp, params, state, composer, changed, defaultFlags);
        return Unit.INSTANCE;
    }
}
