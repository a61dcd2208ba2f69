/*
 * Replays a call to ChannelScreenKt.ChannelInfoScreen whenever it is invoked with a composer. The
 * call uses a stored title, a ChannelViewModel and the screen's callbacks. The incoming changed
 * value is unboxed and discarded. The first flags argument comes from a fixed constant passed
 * through x2.j_2.G, and the second comes from the stored mask.
 */
package app.chat;

import app.channel3.ChannelViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsSheetContent implements Function2 {
    public final String title;
    public final boolean enabled;
    public final Function0 onBack;
    public final ChannelViewModel state;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onRetry;
    public final Function0 onSkip;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function0 onReset;
    public final Function1 onSelect;
    /**
     * Passed through G at each invoke to give the second flags argument.
     */
    public final int mask;

    public SettingsSheetContent(String title, boolean enabled, Function0 onBack, ChannelViewModel state, Function0 onConfirm, Function0 onCancel, Function0 onRetry, Function0 onSkip, Function0 onOpen, Function0 onClose, Function0 onReset, Function1 onSelect, int flags, int mask) {
        this.title = title;
        this.enabled = enabled;
        this.onBack = onBack;
        this.state = state;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onSkip = onSkip;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onReset = onReset;
        this.onSelect = onSelect;
        this.mask = mask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        ((Number) changedArg).intValue();
        int changedFlags = x2.j_2.G(3457);
        int mask = this.mask;
        int changedFlags2 = x2.j_2.G(mask);
        String title = this.title;
        boolean enabled = this.enabled;
        Function0 onBack = this.onBack;
        ChannelViewModel state = this.state;
        Function0 onConfirm = this.onConfirm;
        Function0 onCancel = this.onCancel;
        Function0 onRetry = this.onRetry;
        Function0 onSkip = this.onSkip;
        // Arguments follow the constructor order, with the composer and the two derived flag
        // values appended after onSelect.
        ChannelScreenKt.ChannelInfoScreen(title, enabled, onBack, state, onConfirm, onCancel, onRetry, onSkip, this.onOpen, this.onClose, this.onReset, this.onSelect, composer, changedFlags, changedFlags2);
        return Unit.INSTANCE;
    }
}
