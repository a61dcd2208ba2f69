/*
 * Holds a ConferenceState and five callbacks and, when invoked by a Composer, turns them into call
 * controls. Variant 0 comes from the six-argument constructor. It checks whether the state or any
 * callback changed, reuses or rebuilds an ActionListBuilder kept in the composer's remembered
 * slot, and hands it to LazyLists.lazyList as the item content with fixed padding and spacing.
 * Variant 1 comes from the seven-argument constructor and calls ConferenceActions directly with
 * fixed change flags.
 */
package app.call;

import actions.ActionListBuilder;
import app.state2.ComposeUtils;
import app.state2.Composer;
import app.state2.ComposerEmpty2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import layout.Arrangement;
import layout.Arrangement2;
import layout.PaddingValues2;
import lists.LazyLists;

public final class CallScreenContent2 implements Function2 {
    // 0 renders the action list, 1 recomposes ConferenceActions
    public final int $variant;
    public final ConferenceState $callState;
    public final Function0 $onStart;
    public final Function0 $onStop;
    public final Function0 $onToggle;
    public final Function0 $onSwitch;
    public final Function0 $onClose;

    public CallScreenContent2(ConferenceState callState, Function0 onStart, Function0 onStop, Function0 onToggle, Function0 onSwitch, Function0 onClose) {
        this.$variant = 0;
        this.$callState = callState;
        this.$onStart = onStart;
        this.$onStop = onStop;
        this.$onToggle = onToggle;
        this.$onSwitch = onSwitch;
        this.$onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.$variant) {
            case 0:
                {
                    Composer composer = (Composer) composerObject;
                    int changed = (Integer) changedObject;
                    // Bit 1 of the caller's flags, and whether the low two bits differ from 2, go
                    // to shouldExecute; for example changed = 2 gives 2 & 3 == 2, so false is
                    // passed. When it declines, the else branch calls skipToGroupEnd instead of
                    // building anything.
                    if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        float horizontal = 9;
                        float vertical = 10;
                        // Padding is built from 9, 10, 9, 10 in constructor order, and items are
                        // spaced with spacedBy(4).
                        PaddingValues2 padding = new PaddingValues2(horizontal, vertical, horizontal, vertical);
                        Arrangement spacing = Arrangement2.spacedBy(4);
                        ConferenceState callState = this.$callState;
                        // The chain below uses non-short-circuit |, so every callback is compared
                        // on every pass, even after an earlier one has already reported a change.
                        boolean stateChanged = composer.changedInstance(callState);
                        Function0 onStart = this.$onStart;
                        boolean startChanged = stateChanged | composer.changed(onStart);
                        Function0 onStop = this.$onStop;
                        boolean stopChanged = startChanged | composer.changed(onStop);
                        Function0 onToggle = this.$onToggle;
                        boolean toggleChanged = stopChanged | composer.changed(onToggle);
                        Function0 onSwitch = this.$onSwitch;
                        boolean switchChanged = toggleChanged | composer.changed(onSwitch);
                        Function0 onClose = this.$onClose;
                        boolean anyChanged = switchChanged | composer.changed(onClose);
                        // Holds the builder stored on an earlier pass, or ComposerEmpty2.Empty on
                        // the first pass before anything was stored, which is why Empty also
                        // forces a build.
                        Object content = composer.rememberedValue();
                        // Rebuild the list content only when the state or a callback changed
                        if (anyChanged || content == ComposerEmpty2.Empty) {
                            ActionListBuilder builder = new ActionListBuilder(callState, onStart, onStop, onToggle, onSwitch, onClose, 8);
                            composer.updateRememberedValue(builder);
                            content = builder;
                        }
                        // The remembered builder is cast to Function1 and passed as the list's
                        // content lambda, together with the padding and spacing built above.
                        LazyLists.lazyList(null, null, padding, spacing, null, null, false, null, (Function1) content, composer, 24960, 491);
                    } else {
                        composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerObject;
                    // Variant 1 ignores the flags argument of invoke and sends a fixed value
                    // through updateChangedFlags instead.
                    int changed = ComposeUtils.updateChangedFlags(224641);
                    ConferenceUiKt.ConferenceActions(this.$callState, this.$onStart, this.$onStop, this.$onToggle, this.$onSwitch, this.$onClose, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Choosing this overload sets variant 1 whatever the int argument is; that argument only tells
     * it apart from the six-argument constructor and is not stored.
     */
    public CallScreenContent2(ConferenceState callState, Function0 onStart, Function0 onStop, Function0 onToggle, Function0 onSwitch, Function0 onClose, int overload) {
        this.$variant = 1;
        this.$callState = callState;
        this.$onStart = onStart;
        this.$onStop = onStop;
        this.$onToggle = onToggle;
        this.$onSwitch = onSwitch;
        this.$onClose = onClose;
    }
}
