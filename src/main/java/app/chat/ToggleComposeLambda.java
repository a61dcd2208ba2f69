/*
 * Recomposition lambda that, for kind 0, calls ToggleContent again, and for any other kind calls
 * SwitchContent, with the captured enabled flag and modifier.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.ui.Modifier2;

public final class ToggleComposeLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Modifier2 modifier;

    public ToggleComposeLambda(boolean enabled, Modifier2 modifier, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The incoming changed value is ignored. Fixed flag values go to updateChangedFlags: 1 for
        // ToggleContent and 49 for SwitchContent.
        switch (this.kind) {
            case 0:
                VideoCompressJobKt.ToggleContent(this.enabled, this.modifier, composer, ComposeUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                SwitchContentKt.SwitchContent(this.enabled, this.modifier, composer, ComposeUtils.updateChangedFlags(49));
                return Unit.INSTANCE;
        }
    }
}
