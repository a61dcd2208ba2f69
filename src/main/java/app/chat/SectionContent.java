/*
 * Stores every argument of ChatMessageText and replays them as one call when invoked with a
 * composer. The stored arguments are a title and subtitle, three colours, a DeliveryStatus, an
 * enabled flag, a modifier and four callbacks.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionContent implements Function2 {
    public final String title;
    public final long backgroundColor;
    public final long contentColor;
    public final long borderColor;
    public final String subtitle;
    public final DeliveryStatus style;
    public final boolean enabled;
    public final l3.r_2 modifier;
    /**
     * onPrimary is the only one-argument callback; the other three take no arguments.
     */
    public final Function1 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTap;
    public final Function0 onLongTap;

    public SectionContent(String str, long j, long j2, long j3, String str2, DeliveryStatus deliveryStatus, boolean z, l3.r_2 modifier2, Function1 function1, Function0 function0, Function0 function02, Function0 function03, int i) {
        this.title = str;
        this.backgroundColor = j;
        this.contentColor = j2;
        this.borderColor = j3;
        this.subtitle = str2;
        this.style = deliveryStatus;
        this.enabled = z;
        this.modifier = modifier2;
        this.onPrimary = function1;
        this.onSecondary = function0;
        this.onTap = function02;
        this.onLongTap = function03;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        // The field order matches this call's order exactly, so a field added to the constructor
        // must go in the same place here. The flags value is always built from 1.
        ChatMessageUtils.ChatMessageText(this.title, this.backgroundColor, this.contentColor, this.borderColor, this.subtitle, this.style, this.enabled, this.modifier, this.onPrimary, this.onSecondary, this.onTap, this.onLongTap, composer, x2.j_2.G(1));
        return Unit.INSTANCE;
    }
}
