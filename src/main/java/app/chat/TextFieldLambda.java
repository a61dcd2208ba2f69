/*
 * Replays BlockRenderer.BlockContent. The constructor captures a label, four booleans, a
 * ChatDataSource, a callback, an f3.s_2 value and two flag ints. Invoke passes them with the
 * incoming x2.s_2 in the same order. The selector in $r8$classId picks one of three branches, but
 * all three make the same call.
 */
package app.chat;

import app.state2.ComposeUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final int $flags;
    public final int $flags2;
    public final boolean $isLoading;
    public final boolean $isLoadingMore;
    public final boolean $isRefreshing;
    public final String $label;
    public final Function0 $onLoadMore;
    public final ChatDataSource $repository;
    public final int $r8$classId;
    public final boolean $selectAll;
    public final f3.s_2 $songsList;

    /**
     * i is kept as $flags and adjusted on each call, i2 is kept as $flags2 and passed through, and
     * i3 is the selector.
     */
    public TextFieldLambda(String str, boolean z, boolean z2, boolean z3, boolean z4, ChatDataSource chatDataSource, Function0 function0, f3.s_2 composableLambda, int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.$label = str;
        this.$isLoadingMore = z;
        this.$selectAll = z2;
        this.$isLoading = z3;
        this.$isRefreshing = z4;
        this.$repository = chatDataSource;
        this.$onLoadMore = function0;
        this.$songsList = composableLambda;
        this.$flags = i;
        this.$flags2 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                x2.s_2 composer = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                // The Integer above is only null-checked by getClass, which throws
                // NullPointerException for null, and its value is not otherwise read. Bit 0 of
                // $flags is set before conversion, so 0x30 becomes 0x31, and $flags2 goes last
                // unchanged.
                BlockRenderer.BlockContent(this.$label, this.$isLoadingMore, this.$selectAll, this.$isLoading, this.$isRefreshing, this.$repository, this.$onLoadMore, this.$songsList, composer, ComposeUtils.updateChangedFlags(this.$flags | 1), this.$flags2);
                return Unit.INSTANCE;
            case 1:
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                BlockRenderer.BlockContent(this.$label, this.$isLoadingMore, this.$selectAll, this.$isLoading, this.$isRefreshing, this.$repository, this.$onLoadMore, this.$songsList, composer2, ComposeUtils.updateChangedFlags(this.$flags | 1), this.$flags2);
                return Unit.INSTANCE;
            // Selector values other than 0 and 1 land here.
            default:
                x2.s_2 composer3 = (x2.s_2) obj;
                ((Integer) obj2).getClass();
                BlockRenderer.BlockContent(this.$label, this.$isLoadingMore, this.$selectAll, this.$isLoading, this.$isRefreshing, this.$repository, this.$onLoadMore, this.$songsList, composer3, ComposeUtils.updateChangedFlags(this.$flags | 1), this.$flags2);
                return Unit.INSTANCE;
        }
    }
}
