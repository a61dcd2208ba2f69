/*
 * Holds every argument of ChatComponentsRestart.HazeDialog and repeats that call with the same
 * values when invoked with a composer, so the dialog can be run again unchanged.
 */
package app.download;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentLayoutWrapper implements Function2 {
    public final boolean visible;
    public final Function0 onDismiss;
    public final hh.s_2 scope;
    public final boolean enabled;
    public final float minWidth;
    public final float minHeight;
    public final float maxHeight;
    public final t1.q1_2 padding;
    public final f3.s_2 content;
    public final int flags;
    public final int flagsMask;

    public ContentLayoutWrapper(boolean visible, Function0 onDismiss, hh.s_2 scope, boolean enabled, float minWidth, float minHeight, float maxHeight, t1.q1_2 padding, f3.s_2 content, int flags, int flagsMask) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.scope = scope;
        this.enabled = enabled;
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.padding = padding;
        this.content = content;
        this.flags = flags;
        this.flagsMask = flagsMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).getClass();
        // The int argument is only null-checked by getClass(), which throws on null; its value is
        // ignored. flags | 1 sets bit 0 before x2.j_2.G, so flags 6 becomes 7, while flagsMask
        // passes through unchanged.
        int changed = x2.j_2.G(flags | 1);
        ChatComponentsRestart.HazeDialog(visible, onDismiss, scope, enabled, minWidth, minHeight, maxHeight, padding, content, composer, changed, flagsMask);
        return Unit.INSTANCE;
    }
}
