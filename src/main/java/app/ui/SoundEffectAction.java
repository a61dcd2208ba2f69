/*
 * Captures a value, two colors and a modifier for one of two drawing calls, FileTypeIcon or
 * ProgressRing, chosen by which constructor built it. Invoking it with a UI composer and an
 * Integer makes that call and returns Unit.
 */
package app.ui;

import app.download.ChannelFileUtils;
import app.files.GenericFileType;
import app.layout.Modifier2;
import app.state2.ComposeUtils;
import app.state2.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SoundEffectAction implements Function2 {
    public final int kind;
    public final float value;
    public final long color;
    public final long backgroundColor;
    public final Modifier2 modifier;

    /**
     * Sets kind to 1, which selects ProgressRing in invoke.
     */
    public SoundEffectAction(float value, long color, long backgroundColor, Modifier2 modifier, int flags) {
        this.kind = 1;
        this.value = value;
        this.color = color;
        this.backgroundColor = backgroundColor;
        this.modifier = modifier;
    }

    /**
     * Takes the modifier before the colors and sets kind to 0, which selects FileTypeIcon in
     * invoke.
     */
    public SoundEffectAction(float value, Modifier2 modifier, long color, long backgroundColor, int flags) {
        this.kind = 0;
        this.value = value;
        this.modifier = modifier;
        this.color = color;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        UiComposer composer = (UiComposer) p0;
        ((Integer) p1).getClass();
        // Any kind other than 0 falls to the default branch; each branch passes its own fixed
        // constant to updateChangedFlags rather than a stored value.
        switch (this.kind) {
            case 0:
                int $composedKey = ComposeUtils.updateChangedFlags(1);
                GenericFileType.FileTypeIcon(this.value, $composedKey, this.color, this.backgroundColor, this.modifier, composer);
                return Unit.INSTANCE;
            default:
                int $composedKey2 = ComposeUtils.updateChangedFlags(433);
                ChannelFileUtils.ProgressRing(this.value, $composedKey2, this.color, this.backgroundColor, this.modifier, composer);
                return Unit.INSTANCE;
        }
    }
}
