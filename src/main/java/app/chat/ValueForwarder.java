/*
 * Deferred call that passes either an animated sticker's emoji or the whole sticker to callback,
 * chosen by kind.
 */
package app.chat;

import app.emoji.AnimatedSticker;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueForwarder implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final AnimatedSticker item;

    public ValueForwarder(Function1 callback, AnimatedSticker item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        // Kinds 0 and 1 both send item.emoji. Every other kind sends the AnimatedSticker itself,
        // so callback must accept that type.
        case 0: {
            callback.invoke(this.item.emoji);
            return Unit.INSTANCE;
        }
        case 1: {
            callback.invoke(this.item.emoji);
            return Unit.INSTANCE;
        }
        default: {
            callback.invoke(this.item);
            return Unit.INSTANCE;
        }
    }
    }
}
