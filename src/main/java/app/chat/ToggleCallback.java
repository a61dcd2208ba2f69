/*
 * Runs a toggle: optional haptic feedback first, then either the plain toggle callback or the
 * value callback with the flipped value.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.haptic.HapticFeedback;

public final class ToggleCallback implements Function0 {
    public final boolean $enabled;
    public final HapticFeedback $haptic;
    public final Function0 $onToggle;
    public final Function1 $onSwipe;
    public final boolean $value;

    public ToggleCallback(boolean z, HapticFeedback hapticFeedback, Function0 function0, Function1 function1, boolean z2) {
        this.$enabled = z;
        this.$haptic = hapticFeedback;
        this.$onToggle = function0;
        this.$onSwipe = function1;
        this.$value = z2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Feedback depends only on $enabled, and the action below runs either way.
        if (this.$enabled) {
            this.$haptic.perform(9);
        }
        // $onToggle takes precedence when it is non-null. Otherwise $onSwipe receives the opposite
        // of $value, so true is sent as false.
        Function0 function0 = this.$onToggle;
        if (function0 != null) {
            function0.invoke();
        } else {
            Boolean valueOf = Boolean.valueOf(!this.$value);
            this.$onSwipe.invoke(valueOf);
        }
        return Unit.INSTANCE;
    }
}
