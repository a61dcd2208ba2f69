/*
 * A composable lambda that calls ChatUtils2.ItemList again with its captured list arguments and
 * the composer it receives.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import x2.j_2;
import x2.s_2;

public final class ItemListContent3 implements Function2 {
    public final List items;
    public final List selectedItems;
    public final int selectedIndex;
    public final float itemWidth;
    public final float itemHeight;
    public final Function1 onItemClick;

    public ItemListContent3(List items, List selectedItems, int selectedIndex, float itemWidth, float itemHeight, Function1 onItemClick, int changedFlags) {
        this.items = items;
        this.selectedItems = selectedItems;
        this.selectedIndex = selectedIndex;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.onItemClick = onItemClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        s_2 composer = (s_2) obj;
        ((Integer) obj2).intValue();
        int flags = j_2.G(1);
        ChatUtils2.ItemList(this.items, this.selectedItems, this.selectedIndex, this.itemWidth, this.itemHeight, this.onItemClick, composer, flags);
        return Unit.INSTANCE;
    }
}
