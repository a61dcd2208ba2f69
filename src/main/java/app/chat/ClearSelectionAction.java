/*
 * Bundles a callback, a list and a state holder into a no-argument action that hands the list to
 * the callback and then resets the state to an empty set.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.MutableState;

public final class ClearSelectionAction implements Function0 {
    /**
     * All three variants run the same steps, so this value only chooses between identical cases.
     */
    public final int variant;
    public final Function1 $onAction;
    public final ArrayList $selectedIds;
    public final MutableState $backStack;

    public ClearSelectionAction(Function1 function1, ArrayList arrayList, MutableState mutableState, int i) {
        this.variant = i;
        this.$onAction = function1;
        this.$selectedIds = arrayList;
        this.$backStack = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The callback receives the list before the state is cleared, so any code in the
                // callback that reads the state still sees its old value.
                this.$onAction.invoke(this.$selectedIds);
                Set empty = SetsKt.emptySet();
                this.$backStack.setValue(empty);
                return Unit.INSTANCE;
            case 1:
                this.$onAction.invoke(this.$selectedIds);
                Set empty2 = SetsKt.emptySet();
                this.$backStack.setValue(empty2);
                return Unit.INSTANCE;
            default:
                this.$onAction.invoke(this.$selectedIds);
                Set empty3 = SetsKt.emptySet();
                this.$backStack.setValue(empty3);
                return Unit.INSTANCE;
        }
    }
}
