/*
 * Stores the arguments of one chip block so it can be drawn again. Each invoke passes text, kind,
 * modifier and the defaults mask to ChatComposables.ChipBlock with the given Composer.
 */
package app.chat;

import app.state2.ComposeUtils;
import app.state2.Composer;
import app.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda2 implements Function2 {
    public final String text;
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public TextFieldLambda2(String text, int kind, Modifier modifier, int changed, int defaults) {
        this.text = text;
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored changed mask gets bit 0 set before updateChangedFlags. The Integer argument
        // is only checked to be non-null.
        int flags = ComposeUtils.updateChangedFlags(changed | 1);
        ChatComposables.ChipBlock(text, kind, this.modifier, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
