/*
 * Wraps a call to ChannelFileUtils.ResultList with its items, click callback, content, enabled
 * flag and modifier, and repeats that call on each invoke.
 */
package app.download;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedItemListHost implements Function2 {
    /**
     * Selects a switch branch in invoke, but both branches make the same ResultList call with the
     * same arguments, so every value of kind gives the same result.
     */
    public final int kind;
    public final int flags;
    public final int changed;
    public final Function1 onClick;
    public final Function2 content;
    public final boolean enabled;
    /**
     * A raw List, passed to ResultList as held here, with no checks.
     */
    public final List items;
    public final l3.r_2 modifier;

    public FeedItemListHost(List items, Function1 onClick, Function2 content, boolean enabled, l3.r_2 modifier, int flags, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.onClick = onClick;
        this.content = content;
        this.enabled = enabled;
        this.modifier = modifier;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int updatedFlags;
        switch (this.kind) {
            case 0:
                x2.s_2 composer2 = (x2.s_2) composerArg;
                ((Integer) changedArg).intValue();
                // flags gets bit 0 set and passes through x2.j_2.G, so 8 becomes 9 before G;
                // changed is forwarded unchanged.
                updatedFlags = x2.j_2.G(this.flags | 1);
                ChannelFileUtils.ResultList(this.items, this.onClick, this.content, this.enabled, this.modifier, composer2, updatedFlags, this.changed);
                return Unit.INSTANCE;
            default:
                x2.s_2 composer3 = (x2.s_2) composerArg;
                ((Integer) changedArg).intValue();
                updatedFlags = x2.j_2.G(this.flags | 1);
                ChannelFileUtils.ResultList(this.items, this.onClick, this.content, this.enabled, this.modifier, composer3, updatedFlags, this.changed);
                return Unit.INSTANCE;
        }
    }
}
