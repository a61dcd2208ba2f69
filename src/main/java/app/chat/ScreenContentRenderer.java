/*
 * Holds every argument that AppActions.ScreenContent needs and replays them, in constructor order,
 * when invoked as a two-argument composable body, together with the composer passed in. Nothing is
 * computed here: the view model, loading flag, posting-channel holder, both channel lists, mode
 * booleans, callbacks and the two flag ints all pass through unchanged.
 */
package app.chat;

import java.util.List;

import app.channel3.ChannelViewModel;
import app.state2.Composer;
import app.state2.ComposeUtils;
import app.story.PostingChannelsHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    public final ChannelViewModel viewModel;
    public final boolean loading;
    public final PostingChannelsHolder postingChannels;
    public final List channels;
    public final List selectedChannels;
    public final boolean multiSelect;
    public final boolean sharing;
    public final boolean expanded;
    public final boolean editable;
    /**
     * Callbacks are stored exactly as given; nothing here checks them for null before forwarding.
     */
    public final Function1 onChannelClick;
    public final Function1 onChannelToggle;
    public final Function1 onSearchChange;
    public final Function1 onFilterChange;
    public final Function0 onDismiss;
    public final Function0 onShare;
    public final Function0 onCancel;
    public final Function1 onError;
    /**
     * layoutFlags and optionFlags are forwarded unchanged as the last two arguments before the
     * composer.
     */
    public final int layoutFlags;
    public final int optionFlags;

    public ScreenContentRenderer(ChannelViewModel viewModel, boolean loading, PostingChannelsHolder postingChannels, List channels, List selectedChannels, boolean multiSelect, boolean sharing, boolean expanded, boolean editable, Function1 onChannelClick, Function1 onChannelToggle, Function1 onSearchChange, Function1 onFilterChange, Function0 onDismiss, Function0 onShare, Function0 onCancel, Function1 onError, int layoutFlags, int optionFlags, int defaultsMask) {
        this.viewModel = viewModel;
        this.loading = loading;
        this.postingChannels = postingChannels;
        this.channels = channels;
        this.selectedChannels = selectedChannels;
        this.multiSelect = multiSelect;
        this.sharing = sharing;
        this.expanded = expanded;
        this.editable = editable;
        this.onChannelClick = onChannelClick;
        this.onChannelToggle = onChannelToggle;
        this.onSearchChange = onSearchChange;
        this.onFilterChange = onFilterChange;
        this.onDismiss = onDismiss;
        this.onShare = onShare;
        this.onCancel = onCancel;
        this.onError = onError;
        this.layoutFlags = layoutFlags;
        this.optionFlags = optionFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The caller's changed-flags Integer is only cast, never read. ScreenContent gets flags
        // derived from the constant 1 instead of the caller's value.
        AppActions.ScreenContent(this.viewModel, this.loading, this.postingChannels, this.channels, this.selectedChannels, this.multiSelect, this.sharing, this.expanded, this.editable, this.onChannelClick, this.onChannelToggle, this.onSearchChange, this.onFilterChange, this.onDismiss, this.onShare, this.onCancel, this.onError, this.layoutFlags, this.optionFlags, (Composer) obj, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
