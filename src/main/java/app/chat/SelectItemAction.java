/*
 * A click action that calls $analytics.a(0) and then passes the item's id string to $onSelected.
 * All four switch branches run identical code, so `kind` does not change the outcome. The
 * analytics call comes first, so it has run even if the callback throws.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.emoji.AnimatedSticker;

public final class SelectItemAction implements Function0 {
    public final int kind;
    public final a4.a_2 $analytics;
    public final Function1 $onSelected;
    public final AnimatedSticker $item;

    public SelectItemAction(a4.a_2 analytics, Function1 onSelected, AnimatedSticker item, int kind) {
        this.kind = kind;
        this.$analytics = analytics;
        this.$onSelected = onSelected;
        this.$item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                this.$analytics.a(0);
                // Only the id, read from $item at invoke time, reaches the callback, never the
                // AnimatedSticker itself.
                String id = this.$item.id;
                this.$onSelected.invoke(id);
                return Unit.INSTANCE;
            }
            case 2: {
                this.$analytics.a(0);
                String id = this.$item.id;
                this.$onSelected.invoke(id);
                return Unit.INSTANCE;
            }
            case 1: {
                this.$analytics.a(0);
                String id = this.$item.id;
                this.$onSelected.invoke(id);
                return Unit.INSTANCE;
            }
            case 0: {
                this.$analytics.a(0);
                String id = this.$item.id;
                this.$onSelected.invoke(id);
                return Unit.INSTANCE;
            }
        }
    }
}
