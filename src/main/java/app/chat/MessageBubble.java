/*
 * Captures every argument of ChannelScreenKt.StatRow and replays that call when invoked. It takes
 * the x2.s_2 from the first argument and discards the second.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MessageBubble implements Function2 {
    public final androidx.compose.ui.graphics.vector.ImageVector icon;
    public final String title;
    public final String subtitle;
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;
    public final Function0 onClick;
    public final int changed;

    public MessageBubble(androidx.compose.ui.graphics.vector.ImageVector icon, String title, String subtitle, long firstValue, long secondValue, long thirdValue, Function0 onClick, int changed) {
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The stored int is OR'ed with 1 before x2.j_2.G, so 6 becomes 7 and 7 stays 7. The
        // incoming int plays no part.
        int updatedChanged = x2.j_2.G(this.changed | 1);
        ChannelScreenKt.StatRow(this.icon, this.title, this.subtitle, this.firstValue, this.secondValue, this.thirdValue, this.onClick, (x2.s_2) obj, updatedChanged);
        return Unit.INSTANCE;
    }
}
