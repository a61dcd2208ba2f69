/*
 * Recomposition lambda that calls VideoCompressJobKt.ParamContent again with the spacing,
 * duration, enabled flag, change callback and modifier captured at creation.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.ui.Modifier2;

public final class ParamComposeLambda implements Function2 {
    public final boolean enabled;
    public final Function1 onChange;
    public final Modifier2 modifier;
    /**
     * Changed bits from the original call; bit 0 is forced on before they are passed to
     * ParamContent again.
     */
    public final int changedFlags;
    public final float spacing;
    public final long duration;

    public ParamComposeLambda(float spacing, long duration, boolean enabled, Function1 onChange, Modifier2 modifier, int changedFlags) {
        this.spacing = spacing;
        this.duration = duration;
        this.enabled = enabled;
        this.onChange = onChange;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The casts match the field types, so they change nothing. The changed argument that comes
        // in is ignored, and the captured flags with bit 0 set are used instead.
        VideoCompressJobKt.ParamContent((float) this.spacing, (long) this.duration, (boolean) this.enabled, (Function1) this.onChange, (Modifier2) this.modifier, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
