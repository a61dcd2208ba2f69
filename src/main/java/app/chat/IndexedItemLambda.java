/*
 * Draws one list item by index: it looks up the int at that index in items and passes it with
 * selected to AppActions.IndexedItem. Before drawing it merges its own change bits for the item
 * scope and index into the incoming flags.
 */
package app.chat;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class IndexedItemLambda implements Function4 {
    public final List items;
    public final boolean selected;

    public IndexedItemLambda(List items, boolean selected) {
        this.items = items;
        this.selected = selected;
    }

    @Override // kotlin.jvm.functions.Function4
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int changed;
        int i;
        v1.c_2 itemScope = (v1.c_2) obj;
        int index = ((Number) obj2).intValue();
        x2.s_2 composer = (x2.s_2) obj3;
        int incoming = ((Number) obj4).intValue();
        // Record which arguments changed so the item can skip recomposition
        if ((incoming & 6) != 0) {
            changed = incoming;
        } else if (composer.g(itemScope)) {
            changed = incoming | 4;
        } else {
            changed = incoming | 2;
        }
        // Index bits are added only when neither 16 nor 32 is set: 32 when composer.e(index) is
        // true, 16 otherwise; incoming 0 with both checks false ends as 2 | 16 = 18.
        if ((changed & 48) == 0) {
            i = changed | (composer.e(index) ? 32 : 16);
        } else {
            i = changed;
        }
        // The second argument is false only when bits 128, 16 and 2 are set and bit 1 is clear, as
        // for i = 146; 18 gives true.
        if (composer.T(i & 1, (i & 147) != 146)) {
            // get throws IndexOutOfBoundsException if index is outside items, and a non-Number
            // element fails the cast.
            int value = ((Number) this.items.get(index)).intValue();
            composer.c0(-1471914607);
            AppActions.IndexedItem(value, 0, composer, this.selected);
            composer.q(false);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
