/*
 * Holds the arguments for ListDefaults.ChannelScreen and calls it with the composer passed to
 * invoke, so the screen can be run again from a stored two-argument lambda.
 */
package app.chat;

import app.channel3.ChannelViewModel;
import app.state2.Composer;
import app.state2.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenInvoker implements Function2 {
    public final ChannelViewModel viewModel;
    public final Function0 onClose;
    public final Function0 onOpen;
    public final boolean enabled;
    public final Function1 onSelected;
    public final String label;
    public final long accentColor;
    public final Function1 onValueChange;
    /**
     * The caller's changed flags. invoke sets bit 0 on top of them before passing them through
     * updateChangedFlags; e.g. 6 becomes 7.
     */
    public final int changedFlags;

    public ScreenInvoker(ChannelViewModel viewModel, Function0 onClose, Function0 onOpen, boolean enabled, Function1 onSelected, String label, long accentColor, Function1 onValueChange, int changedFlags) {
        this.viewModel = viewModel;
        this.onClose = onClose;
        this.onOpen = onOpen;
        this.enabled = enabled;
        this.onSelected = onSelected;
        this.label = label;
        this.accentColor = accentColor;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        ChannelViewModel channelViewModel = this.viewModel;
        Function0 function0 = this.onClose;
        // The runtime Integer argument only has to pass its cast. Only the stored changedFlags
        // shape the flags that ChannelScreen receives.
        ListDefaults.ChannelScreen(channelViewModel, function0, this.onOpen, this.enabled, this.onSelected, this.label, this.accentColor, this.onValueChange, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
