/*
 * Deferred call that hands the captured chat thread to callback. Depending on kind, the thread is
 * passed alone or wrapped in a one-element list.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final HomeChatThread item;

    public ListCallback(Function1 callback, HomeChatThread item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        // Kind 0 sends a list and any other kind sends the bare item, so callback must accept the
        // matching type.
        case 0: {
            List list = CollectionsKt.listOf(this.item);
            callback.invoke(list);
            return Unit.INSTANCE;
        }
        default: {
            callback.invoke(this.item);
            return Unit.INSTANCE;
        }
    }
    }
}
