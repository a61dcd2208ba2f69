/*
 * Captures a no-argument function, two colours and changed flags, and calls
 * CallScreens.showCallsLabel with them when invoked with a composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SurfaceContent implements Function2 {
    public final Function0 content;
    public final long color;
    public final long contentColor;
    public final int changedFlags;

    public SurfaceContent(Function0 function0, long j, long j2, int i) {
        this.content = function0;
        this.color = j;
        this.contentColor = j2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        // Bit 0 of changedFlags is forced on by OR-ing with 1; the second invoke argument is
        // ignored.
        CallScreens.showCallsLabel(this.content, this.color, this.contentColor, composer, x2.j_2.G(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
