/*
 * Stores the arguments of one chatListHeader call and replays them when invoked with a Composer,
 * passing the saved flags through ComposeUtils.updateChangedFlags with bit 1 set.
 */
package app.chat;

import java.util.List;

import app.state2.ComposeUtils;
import app.state2.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import ui.Modifier2;

public final class ChatListHeader implements Function2 {
    public final int count;
    public final int flags;
    public final List items;
    public final Modifier2 modifier;
    public final Function0 onClose;
    public final Function0 onOpen;
    public final int style;

    public ChatListHeader(int count, List items, Function0 onOpen, Function0 onClose, Modifier2 modifier, int flags, int style) {
        this.count = count;
        this.items = items;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.modifier = modifier;
        this.flags = flags;
        this.style = style;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The Integer argument is only cast and null-checked above, and getClass throws
        // NullPointerException on null. The flags come from the stored value with bit 1 forced on,
        // so stored flags 6 become 7 before updateChangedFlags.
        int updatedFlags = ComposeUtils.updateChangedFlags(this.flags | 1);
        PaymentUtils.chatListHeader(this.count, this.items, this.onOpen, this.onClose, this.modifier, composer, updatedFlags, this.style);
        return Unit.INSTANCE;
    }
}
