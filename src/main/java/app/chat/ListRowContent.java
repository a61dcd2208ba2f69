/*
 * Function2 that re-invokes ListDefaults.ListRow with the seven values captured at construction
 * and the Composer it is given. The flags handed to ListRow are always computed by
 * updateChangedFlags(1), whatever int the caller passes as the second argument.
 */
package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class ListRowContent implements Function2 {
    public final float $endSize;
    public final float $startSize;
    public final float $spacing;
    public final boolean $selected;
    public final int $index;
    public final List $items;
    public final Function1 $onSelect;

    /**
     * Arguments are stored in the same order ListRow later receives them.
     */
    public ListRowContent(List $items, int $index, boolean $selected, float $startSize, float $endSize, float $spacing, Function1 $onSelect, int $changed) {
        this.$items = $items;
        this.$index = $index;
        this.$selected = $selected;
        this.$startSize = $startSize;
        this.$endSize = $endSize;
        this.$spacing = $spacing;
        this.$onSelect = $onSelect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer ui = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags are recomputed from the constant 1 on every call rather than taken from the
        // incoming int.
        int changed = ComposeUtils.updateChangedFlags(1);
        ListDefaults.ListRow(this.$items, this.$index, this.$selected, this.$startSize, this.$endSize, this.$spacing, this.$onSelect, ui, changed);
        return Unit.INSTANCE;
    }
}
