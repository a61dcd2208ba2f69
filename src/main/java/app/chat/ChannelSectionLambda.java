/*
 * Wraps one call to ChatUtils2.channelActionSection as a two-argument function: invoke casts the
 * first argument to x2.s_2, unboxes the second without using it, and passes the stored header,
 * content and footer along with the value of x2.j_2.G(49).
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChannelSectionLambda implements Function2 {
    public final int kind;
    public final ChannelConfirmAction header;
    public final Function0 content;
    public final Function0 footer;

    /**
     * The second Function0, content2, is kept as footer and is passed last of the three.
     */
    public ChannelSectionLambda(ChannelConfirmAction header, Function0 content, Function0 content2, int flags, int kind) {
        this.kind = kind;
        this.header = header;
        this.content = content;
        this.footer = content2;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int kind = this.kind;
        x2.s_2 composer = (x2.s_2) composerObject;
        ((Integer) changedObject).intValue();
        // Both branches make the identical call, so kind never changes what is drawn.
        switch (kind) {
            case 0: {
                int updatedFlags = x2.j_2.G(49);
                ChatUtils2.channelActionSection(this.header, this.content, this.footer, composer, updatedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updatedFlags = x2.j_2.G(49);
                ChatUtils2.channelActionSection(this.header, this.content, this.footer, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
