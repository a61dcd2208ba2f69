/*
 * Implements a flow collector with two behaviours fixed by the constructor. Mode 0 receives post
 * positions and, while a set of Boolean holders allows it, asks the ChannelViewModel to mark the
 * post at that position read, noting whether it is the last one. Mode 1 receives
 * OpenEconomicCalendarRequest values and rewrites a sequence of holders, then clears
 * CallStateHolder.callEventState. The same fields carry different types in each mode, so the
 * constructor used determines how emit casts them.
 */
package app.chat;

import java.util.List;

import app.channel3.ChannelViewModel;
import app.emoji.Post;
import app.media.CallStateHolder;
import app.media.OpenEconomicCalendarRequest;
import app.util.App2;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class SelectionCollector implements FlowCollector {
    public final int mode;
    public final x2.c1_2 enabledState;
    public final x2.c1_2 loadingState;
    public final x2.c1_2 statusState;
    public final x2.c1_2 errorState;
    public final x2.c1_2 dismissedState;
    /**
     * Holds a ChannelViewModel in mode 0 and an x2.i1_2 in mode 1, and emit casts it according to
     * mode.
     */
    public final Object client;
    public final x2.c1_2 itemsState;

    public SelectionCollector(x2.c1_2 enabledState, x2.c1_2 loadingState, x2.c1_2 statusState, x2.c1_2 errorState, x2.c1_2 dismissedState, ChannelViewModel client, x2.c1_2 itemsState) {
        this.mode = 0;
        this.enabledState = enabledState;
        this.loadingState = loadingState;
        this.statusState = statusState;
        this.errorState = errorState;
        this.dismissedState = dismissedState;
        this.client = client;
        this.itemsState = itemsState;
    }

    public SelectionCollector(x2.c1_2 enabledState, x2.c1_2 loadingState, x2.i1_2 client, x2.c1_2 statusState, x2.c1_2 errorState, x2.c1_2 dismissedState, x2.c1_2 itemsState) {
        this.mode = 1;
        this.enabledState = enabledState;
        this.loadingState = loadingState;
        this.client = client;
        this.statusState = statusState;
        this.errorState = errorState;
        this.dismissedState = dismissedState;
        this.itemsState = itemsState;
    }

    @Override
    public final Object emit(Object event, Continuation continuation) {
        switch (this.mode) {
            case 0: {
                Integer index = (Integer) event;
                x2.c1_2 enabledState = this.enabledState;
                // Mode 0 acts only when enabledState and statusState are true and loadingState,
                // errorState and dismissedState are all false. Any other combination drops the
                // event.
                if (!(Boolean) enabledState.getValue()) {
                    return Unit.INSTANCE;
                }
                x2.c1_2 loadingState = this.loadingState;
                if (((Boolean) loadingState.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                x2.c1_2 state2 = this.statusState;
                x2.c1_2 state1 = this.errorState;
                x2.c1_2 state3 = this.dismissedState;
                if (!((Boolean) state2.getValue()).booleanValue() || ((Boolean) state1.getValue()).booleanValue() || ((Boolean) state3.getValue()).booleanValue()) {
                    return Unit.INSTANCE;
                }
                // A null position is skipped. So is a position past the end of the current list,
                // because getOrNull returns null there.
                if (index != null) {
                    int intValue = index.intValue();
                    List items = ListDefaults.items;
                    x2.c1_2 itemsState = this.itemsState;
                    ChannelViewModel viewModel = (ChannelViewModel) this.client;

                    Post post = (Post) CollectionsKt.getOrNull((List) itemsState.getValue(), intValue);
                    if (post == null) {
                        return Unit.INSTANCE;
                    }
                    List itemsValue = (List) itemsState.getValue();
                    // Whether the post is last is judged against the list as read again here. With
                    // five items the last index is 4, so position 4 passes true and position 2
                    // passes false.
                    boolean boolValue = intValue >= CollectionsKt.getLastIndex(itemsValue);
                    viewModel.markPostRead(post.id, boolValue);
                }
                return Unit.INSTANCE;
            }
            default: {
                OpenEconomicCalendarRequest request = (OpenEconomicCalendarRequest) event;
                // Mode 1 skips null requests. Otherwise it sets the Tools item and the request's
                // currency, and sets the int holder to 1. It then sets the Main dispatcher and tab
                // values, clears two flags, and finally resets callEventState to null.
                if (request == null) {
                    return Unit.INSTANCE;
                }
                ItemRef tab = ItemRef.Tools;
                j3.y_2 pending = AppActions.pending;
                x2.c1_2 enabledState = this.enabledState;
                enabledState.setValue(tab);
                x2.c1_2 loadingState = this.loadingState;
                String str = request.currency;
                loadingState.setValue(str);
                x2.i1_2 client1 = (x2.i1_2) this.client;
                App2.setIntState(1, client1);
                x2.c1_2 state1 = this.statusState;
                MainDispatcher controllerTab = MainDispatcher.Main;
                state1.setValue(controllerTab);
                x2.c1_2 state2 = this.errorState;
                AppTab app = AppTab.Main;
                state2.setValue(app);
                x2.c1_2 state3 = this.dismissedState;
                AppActions.setFirstFlag(state3, false);
                x2.c1_2 state = this.itemsState;
                AppActions.setSecondFlag(state, false);
                CallStateHolder.callEventState.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
