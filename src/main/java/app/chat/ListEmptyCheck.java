/*
 * Decides whether an empty-list placeholder applies. The list must be empty and the pending flag
 * false, and either the hidden flag is false or the enabled flag is true. Mode only changes how
 * the boolean is returned.
 */
package app.chat;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ListEmptyCheck implements Function0 {
    public final x2.d3_2 enabledFlag;
    public final x2.d3_2 hiddenFlag;
    public final x2.c1_2 items;
    public final x2.d3_2 pendingFlag;
    /**
     * 0 returns the result through x2.j_2.s, and any other value returns it as a plain boxed
     * Boolean.
     */
    public final int mode;

    public ListEmptyCheck(x2.c1_2 mutableState, x2.c1_2 mutableState2, x2.c1_2 mutableState3, x2.c1_2 mutableState4, int i) {
        this.mode = i;
        this.items = mutableState;
        this.pendingFlag = mutableState2;
        this.hiddenFlag = mutableState3;
        this.enabledFlag = mutableState4;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // The state value must be a non-null List, or the cast or the isEmpty call throws.
                boolean isEmpty = ((List) this.items.getValue()).isEmpty();
                x2.d3_2 readableState = this.pendingFlag;
                // Example: with the list empty, pending false, hidden true and enabled false, the
                // result is false. Switching enabled to true makes it true.
                return x2.j_2.s(isEmpty && !ListDefaults.readPendingFlag(readableState) && (!ListDefaults.readHiddenFlag(this.hiddenFlag) || ListDefaults.readEnabledFlag(this.enabledFlag)));
            default:
                boolean isEmpty2 = ((List) this.items.getValue()).isEmpty();
                x2.d3_2 readableState2 = this.pendingFlag;
                return Boolean.valueOf(isEmpty2 && !ListDefaults.readPendingFlag(readableState2) && (!ListDefaults.readHiddenFlag(this.hiddenFlag) || ListDefaults.readEnabledFlag(this.enabledFlag)));
        }
    }
}
