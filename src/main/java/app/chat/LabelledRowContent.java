/*
 * Replays a call to ChannelUiKt.ChannelProfileOrbit with a stored style, label, size and modifier
 * whenever it is invoked with a composer; the incoming changed value is ignored.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelledRowContent implements Function2 {
    public final ChannelProfileColorSpec style;
    public final String label;
    public final float width;
    public final float height;
    public final l3.r_2 modifier;
    public final int flags;
    public final int flags2;

    public LabelledRowContent(ChannelProfileColorSpec style, String label, float width, float height, l3.r_2 modifier, int flags, int flags2) {
        this.style = style;
        this.label = label;
        this.width = width;
        this.height = height;
        this.modifier = modifier;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Number) changedArg).intValue();
        // flags has its lowest bit set before G, while flags2 is forwarded unchanged as the last
        // argument.
        int changedFlags = x2.j_2.G(this.flags | 1);
        ChannelUiKt.ChannelProfileOrbit(this.style, this.label, this.width, this.height, this.modifier, composer, changedFlags, this.flags2);
        return Unit.INSTANCE;
    }
}
