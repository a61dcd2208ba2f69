/*
 * Replays a LabeledText call with the stored title, subtitle, two colours and modifier, always
 * passing G(49) and the stored flags.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StyledTextLambda implements Function2 {
    public final String title;
    public final String subtitle;
    public final long startColor;
    public final long endColor;
    public final l3.r_2 modifier;
    public final int flags;

    public StyledTextLambda(String title, String subtitle, long startColor, long endColor, l3.r_2 modifier, int i, int i2) {
        this.title = title;
        this.subtitle = subtitle;
        this.startColor = startColor;
        this.endColor = endColor;
        this.modifier = modifier;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).getClass();
        // G(49) is fixed, so the Integer argument has no effect on the call.
        AnimatedMessageKt.LabeledText(this.title, this.subtitle, this.startColor, this.endColor, this.modifier, composer, x2.j_2.G(49), this.flags);
        return Unit.INSTANCE;
    }
}
