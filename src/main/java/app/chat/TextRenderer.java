/*
 * Replays a captured title, subtitle, text size, bold flag and modifier into AppActions.p whenever
 * it is invoked with a Composer, and returns Unit.
 */
package app.chat;

import app.modifier.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextRenderer implements Function2 {
    public final String $title;
    public final String $subtitle;
    public final float $textSize;
    public final boolean $bold;
    public final Modifier2 $modifier;
    /**
     * $changedFlags and $mask are fixed at construction, so every invocation sends p the same
     * values.
     */
    public final int $changedFlags;
    public final int $mask;

    public TextRenderer(String title, String subtitle, float textSize, boolean bold, Modifier2 modifier, int changedFlags, int mask) {
        this.$title = title;
        this.$subtitle = subtitle;
        this.$textSize = textSize;
        this.$bold = bold;
        this.$modifier = modifier;
        this.$changedFlags = changedFlags;
        this.$mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 1 is forced on before G, so captured flags of 4 become 5; $mask goes to p after the
        // flags, untouched.
        int flags = ComposeUtils.G(this.$changedFlags | 1);
        AppActions.p(this.$title, this.$subtitle, this.$textSize, this.$bold, this.$modifier, composer, flags, this.$mask);
        return Unit.INSTANCE;
    }
}
