/*
 * Adapts fixed padding, enabled and selected values plus a content callback into a two-argument
 * function. When invoked with a composer, it forwards them all to ListDefaults.ContentBox, and
 * only the final argument is computed.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BoxContentWrapper implements Function2 {
    public final boolean enabled;
    public final boolean selected;
    public final float paddingStart;
    public final float paddingEnd;
    public final float paddingTop;
    public final float paddingBottom;
    public final Function0 content;

    public BoxContentWrapper(boolean enabled, boolean selected, float paddingStart, float paddingEnd, float paddingTop, float paddingBottom, Function0 content, int i) {
        this.enabled = enabled;
        this.selected = selected;
        this.paddingStart = paddingStart;
        this.paddingEnd = paddingEnd;
        this.paddingTop = paddingTop;
        this.paddingBottom = paddingBottom;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object intChanged) {
        // The first argument must be an x2.s_2 and the second an Integer, or a ClassCastException
        // is thrown; a null second argument throws NullPointerException from getClass().
        x2.s_2 composer2 = (x2.s_2) composer;
        ((Integer) intChanged).getClass();
        // The value handed to ContentBox is the constant 1797127 passed through x2.j_2.G, not the
        // Integer argument.
        int changed1 = x2.j_2.G(1797127);
        ListDefaults.ContentBox(this.enabled, this.selected, this.paddingStart, this.paddingEnd, this.paddingTop, this.paddingBottom, this.content, composer2, changed1);
        return Unit.INSTANCE;
    }
}
