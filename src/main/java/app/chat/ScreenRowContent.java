/*
 * Function2 that re-invokes ListDefaults.ScreenRow with the nine values captured at construction
 * and the Composer it is given. The flags handed to ScreenRow are always computed by
 * updateChangedFlags(7), whatever int the caller passes.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import layouts.LayoutScope;
import app.state2.ComposeUtils;
import app.state2.Composer;

public final class ScreenRowContent implements Function2 {
    public final Function0 $onFirst;
    public final Function0 $onSecond;
    public final Function0 $onThird;
    public final int $count;
    public final LayoutScope $item;
    public final String $label;
    public final boolean $flag1;
    public final boolean $flag2;
    public final boolean $flag3;

    /**
     * Argument order is item, flag1, flag2, label, flag3, count and the three callbacks; invoke
     * forwards them to ScreenRow in the same order.
     */
    public ScreenRowContent(LayoutScope $item, boolean $flag1, boolean $flag2, String $label, boolean $flag3, int $count, Function0 $onFirst, Function0 $onSecond, Function0 $onThird, int $changed) {
        this.$item = $item;
        this.$flag1 = $flag1;
        this.$flag2 = $flag2;
        this.$label = $label;
        this.$flag3 = $flag3;
        this.$count = $count;
        this.$onFirst = $onFirst;
        this.$onSecond = $onSecond;
        this.$onThird = $onThird;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer ui = (Composer) obj;
        ((Number) obj2).intValue();
        // Flags come from the constant 7 on every call, not from the incoming int.
        int changed = ComposeUtils.updateChangedFlags(7);
        ListDefaults.ScreenRow(this.$item, this.$flag1, this.$flag2, this.$label, this.$flag3, this.$count, this.$onFirst, this.$onSecond, this.$onThird, ui, changed);
        return Unit.INSTANCE;
    }
}
