/*
 * Replays a stored AppActions.TextActionRow call with the same text, enabled flag and click
 * handler. invoke reads only its first argument.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledTextContent implements Function2 {

    public final String text;
    public final boolean enabled;
    public final Function0 onClick;
    public final int flags;
    public final int flags1;

    public LabeledTextContent(String text, boolean enabled, Function0 onClick, int flags, int flags1) {
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.flags = flags;
        this.flags1 = flags1;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.s_2 composer = (x2.s_2)object;
        // flags gets its low bit set before x2.j_2.G, so 6 becomes 7. flags1 is passed as is.
        int n3 = x2.j_2.G(this.flags | 1);
        AppActions.TextActionRow(text, enabled, onClick, composer, n3, flags1);
        return Unit.INSTANCE;
    }
}
