/*
 * Wraps the arguments of an AppActions.confirmSheet call as a no-argument function, so it can be
 * passed where a Function0 callback is expected. Nothing runs at construction. Each invoke repeats
 * the call with the same captured channel, item list, callback and state holders.
 */
package app.chat;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConfirmSheetAction implements Function0 {
    public final int mode;
    public final OwnedChannel channel;
    public final boolean enabled;
    public final ArrayList items;
    public final Function1 onResult;
    public final x2.c1_2 state;
    public final x2.c1_2 dismissState;
    public final x2.c1_2 sheetState;

    public ConfirmSheetAction(OwnedChannel channel, boolean enabled, ArrayList items, Function1 onResult, x2.c1_2 state, x2.c1_2 dismissState, x2.c1_2 sheetState, int mode) {
        this.mode = mode;
        this.channel = channel;
        this.enabled = enabled;
        this.items = items;
        this.onResult = onResult;
        this.state = state;
        this.dismissState = dismissState;
        this.sheetState = sheetState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 and any other value both pass the fields in the same order, with sheetState and
        // channel moved to the end to match confirmSheet's parameter order.
        switch (this.mode) {
            case 0:
                x2.c1_2 sheetState = this.sheetState;
                OwnedChannel channel = this.channel;
                AppActions.confirmSheet(this.enabled, this.items, this.onResult, this.state, this.dismissState, sheetState, channel);
                return Unit.INSTANCE;
            default:
                x2.c1_2 sheetState2 = this.sheetState;
                OwnedChannel channel2 = this.channel;
                AppActions.confirmSheet(this.enabled, this.items, this.onResult, this.state, this.dismissState, sheetState2, channel2);
                return Unit.INSTANCE;
        }
    }
}
