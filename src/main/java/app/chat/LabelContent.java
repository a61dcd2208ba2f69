/*
 * Stores the arguments of ChatMessageUtils.ChatAvatarImage and replays them when invoked with a
 * composer, ignoring the integer argument.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final l3.r_2 modifier;
    public final float spacing;
    public final int changedFlags;

    public LabelContent(String str, String str2, l3.r_2 modifier2, float f, int i) {
        this.title = str;
        this.subtitle = str2;
        this.modifier = modifier2;
        this.spacing = f;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        // The captured changedFlags are OR-ed with 1 before passing through x2.j_2.G, so bit 0 is
        // set whatever flags were captured.
        ChatMessageUtils.ChatAvatarImage(this.title, this.subtitle, this.modifier, this.spacing, composer, x2.j_2.G(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
