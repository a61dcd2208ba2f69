/*
 * Repeats ChannelFileUtils.ItemMenu with the captured items, mode, title, onItemClick and content
 * when invoked with a composer; the int argument is only null-checked.
 */
package app.download;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListContentWrapper implements Function2 {
    public final Function2 content;
    public final String mode;
    public final List items;
    public final r3.c_2 title;
    public final int changedFlags;
    public final Function0 onItemClick;
    public final int kind;

    public ListContentWrapper(List items, String mode, r3.c_2 title, Function0 onItemClick, Function2 content, int changedFlags, int kind) {
        this.kind = kind;
        this.items = items;
        this.mode = mode;
        this.title = title;
        this.onItemClick = onItemClick;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches make the same call, so kind never changes behaviour; any value other than
        // 0 takes the default branch.
        switch (kind) {
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                // changedFlags | 1 sets bit 0, so changedFlags 2 becomes 3 before x2.j_2.G, and
                // the result is ItemMenu's last argument.
                int changed = x2.j_2.G(changedFlags | 1);
                ChannelFileUtils.ItemMenu(items, mode, title, onItemClick, content, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                int changed = x2.j_2.G(changedFlags | 1);
                ChannelFileUtils.ItemMenu(items, mode, title, onItemClick, content, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
