/*
 * Stores the ten arguments of ChannelFileUtils.ShowMedia and two int fields, and repeats that call
 * on each invoke with the x2.s_2 taken from the first argument.
 */
package app.download;

import app.emoji.Post;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedItemCardHost implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final Function0 onClick;
    public final boolean selected;
    public final Post model;
    public final Function0 onLongClick;
    public final Function1 onChange;
    public final long id;
    public final int changed;
    public final Function2 content;
    public final String text;
    public final boolean checked;

    /**
     * Argument order here differs from field order. The long id and the Function2 content are
     * handed straight to ShowMedia.
     */
    public FeedItemCardHost(Post model, String text, Function0 onClick, Function0 onLongClick, Function1 onChange, boolean enabled, boolean selected, boolean checked, long id, Function2 content, int flags, int changed) {
        this.model = model;
        this.text = text;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onChange = onChange;
        this.enabled = enabled;
        this.selected = selected;
        this.checked = checked;
        this.id = id;
        this.content = content;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Integer) changedArg).intValue();
        // Only flags has bit 0 set and goes through x2.j_2.G, so 0 becomes 1; changed is forwarded
        // unchanged as the last argument. The incoming second argument is unboxed and then
        // ignored.
        int updatedFlags = x2.j_2.G(this.flags | 1);
        ChannelFileUtils.ShowMedia(this.model, this.text, this.onClick, this.onLongClick, this.onChange, this.enabled, this.selected, this.checked, this.id, this.content, composer, updatedFlags, this.changed);
        return Unit.INSTANCE;
    }
}
