/*
 * Stores a visibility flag, a Modifier2 and change flags so that, when invoked with a Composer, it
 * composes CallVideoView again with those same values and returns Unit.
 */
package app.call;

import app.state2.ComposeUtils;
import app.state2.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.Modifier2;

public final class BoolStateContent implements Function2 {
    public final boolean $visible;
    public final Modifier2 $state;
    public final int $$changed;

    public BoolStateContent(boolean visible, Modifier2 modifier, int changed) {
        this.$visible = visible;
        this.$state = modifier;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        int changed = this.$$changed;
        // The stored flags get bit 1 forced on before updateChangedFlags converts them; the second
        // invoke argument plays no part.
        CallUiKt.CallVideoView(this.$visible, this.$state, (Composer) composerObject, ComposeUtils.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
