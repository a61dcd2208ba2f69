/*
 * Holds the arguments of one ConferenceUiKt.ControlButton call. When invoked with a Composer, it
 * composes the button again with the same label, enabled and pressed flags, click handler and
 * start content, then returns Unit.
 */
package app.call;

import app.state2.ComposeUtils;
import app.state2.Composer;
import composable.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StatusContent implements Function2 {
    public final String $active;
    public final boolean $enabled;
    public final Function0 $onStart;
    public final boolean $pressed;
    public final ComposableLambda $start;
    public final int $$changed;
    public final int $$default;

    public StatusContent(String active, boolean enabled, Function0 onStart, boolean pressed, ComposableLambda start, int changed, int defaults) {
        this.$active = active;
        this.$enabled = enabled;
        this.$onStart = onStart;
        this.$pressed = pressed;
        this.$start = start;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int changed = this.$$changed;
        int defaults = this.$$default;
        boolean enabled = this.$enabled;
        boolean pressed = this.$pressed;
        String active = this.$active;
        Function0 onStart = this.$onStart;
        ((Number) changedObject).intValue();
        ConferenceUiKt.ControlButton(active, enabled, onStart, pressed, this.$start, (Composer) composerObject, ComposeUtils.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
