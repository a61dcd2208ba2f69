/*
 * Stores the list, labels and callbacks of an item list screen. Each time it is invoked with a
 * composer, it replays them into AppActions.renderItemList. The first argument is cast to x2.s_2.
 * The second, changed argument is unboxed and discarded; the flags passed on are derived from the
 * stored flags instead.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ItemListContent implements Function2 {
    /**
     * Kept as the reference the caller passed, so later changes the caller makes to that list are
     * what later invocations forward.
     */
    public final List items;
    public final boolean expanded;
    public final String title;
    public final String subtitle;
    public final Function1 onItemClick;
    public final Function1 onItemLongClick;
    public final Function1 onSelect;
    public final Function1 onDelete;
    public final Function0 onAdd;
    public final Function1 onEdit;
    public final Function1 onToggle;
    public final Function1 onSort;
    public final Function1 onFilter;
    public final String hint;
    public final int flags;

    public ItemListContent(List items, boolean expanded, String title, String subtitle, Function1 onItemClick, Function1 onItemLongClick, Function1 onSelect, Function1 onDelete, Function0 onAdd, Function1 onEdit, Function1 onToggle, Function1 onSort, Function1 onFilter, String hint, int flags) {
        this.items = items;
        this.expanded = expanded;
        this.title = title;
        this.subtitle = subtitle;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.onSelect = onSelect;
        this.onDelete = onDelete;
        this.onAdd = onAdd;
        this.onEdit = onEdit;
        this.onToggle = onToggle;
        this.onSort = onSort;
        this.onFilter = onFilter;
        this.hint = hint;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Number) changedArg).intValue();
        // Sets bit 0 of flags before G, e.g. 0 becomes 1 and 2 becomes 3, while an odd value is
        // unchanged.
        int changedFlags = x2.j_2.G(this.flags | 1);
        AppActions.renderItemList(this.items, this.expanded, this.title, this.subtitle, this.onItemClick, this.onItemLongClick, this.onSelect, this.onDelete, this.onAdd, this.onEdit, this.onToggle, this.onSort, this.onFilter, this.hint, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
