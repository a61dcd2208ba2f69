/*
 * Adapts a stored set and a one-argument callback into a two-argument function. Each call casts
 * the first argument to x2.s_2, unboxes and discards the second, and forwards all three values to
 * one of two static functions chosen by variant.
 */
package app.chat;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final int variant;
    public final Set items;
    public final Function1 callback;

    public ActionInvoker(Set set, Function1 function1, int changed, int variant) {
        this.variant = variant;
        this.items = set;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        // Only 0 selects ChatMessageUtils.EmojiReactionPicker, and every other value reaches
        // ListDefaults.SelectionList. Both branches pass x2.j_2.G(1) as the last argument, not any
        // stored or incoming int.
        switch (this.variant) {
            case 0:
                int changed = x2.j_2.G(1);
                ChatMessageUtils.EmojiReactionPicker(this.items, this.callback, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = x2.j_2.G(1);
                ListDefaults.SelectionList(this.items, this.callback, composer, changed2);
                return Unit.INSTANCE;
        }
    }
}
