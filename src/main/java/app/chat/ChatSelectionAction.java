/*
 * Handles a tap on one channel row. If items are already selected, it toggles this channel's
 * selection. Otherwise, when not loading and dismissState is true, it clears the selection, opens
 * the channel in the view model and reports its id.
 */
package app.chat;

import java.util.ArrayList;
import java.util.Collection;

import app.channel3.ChannelViewModel;
import x2.c1_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import j3.PendingMap;

public final class ChatSelectionAction implements Function0 {
    public final OwnedChannel state;
    public final boolean isLoading;
    public final ChannelViewModel repository;
    public final Function1 onResult;
    public final c1_2 selectionState;
    public final boolean multiSelect;
    public final ArrayList selected;
    public final Function1 onSelect;
    public final c1_2 pendingState;
    public final c1_2 summaryState;
    public final c1_2 dismissState;

    public ChatSelectionAction(OwnedChannel state, boolean isLoading, ChannelViewModel repository, Function1 onResult, c1_2 selectionState, boolean multiSelect, ArrayList selected, Function1 onSelect, c1_2 pendingState, c1_2 summaryState, c1_2 dismissState) {
        this.state = state;
        this.isLoading = isLoading;
        this.repository = repository;
        this.onResult = onResult;
        this.selectionState = selectionState;
        this.multiSelect = multiSelect;
        this.selected = selected;
        this.onSelect = onSelect;
        this.pendingState = pendingState;
        this.summaryState = summaryState;
        this.dismissState = dismissState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        OwnedChannel chatChannel = this.state;
        String id = chatChannel.id;
        PendingMap pendingMap = PaymentUtils.pendingMap;
        // A non-empty selection takes precedence, so while selecting, a tap never opens a channel.
        if (!((Collection) this.selectionState.getValue()).isEmpty()) {
            PaymentUtils.toggleSelection(this.multiSelect, this.selected, this.onSelect, this.pendingState, this.summaryState, this.selectionState, chatChannel);
        } else if (!this.isLoading && ((Boolean) this.dismissState.getValue()).booleanValue()) {
            PaymentUtils.resetSelection(this.onSelect, this.pendingState);
            this.repository.openChannel(id);
            this.onResult.invoke(id);
        }
        return Unit.INSTANCE;
    }
}
