/*
 * Restart lambda that replays ChatMessageUtils.MessagePanel with the values it captured at
 * construction: a selection flag, a tint, a LayoutScope, five no-argument callbacks, a modifier
 * and a composable content lambda.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import scope.LayoutScope;
import modifier.Modifier2;
import lambdas.ComposableLambda;
import app.state2.Composer;
import app.state2.ComposeUtils;

public final class SettingsContentWrapper implements Function2 {
    public final boolean isSelected;
    public final int tint;
    public final LayoutScope painter;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function0 onFifth;
    public final Modifier2 modifier;
    public final ComposableLambda content;

    /**
     * Parameters are stored in order: onFirst to onThird keep their names, while function0 and
     * function1 (both Function0 despite the second name) become onFourth and onFifth.
     */
    public SettingsContentWrapper(boolean isSelected, int tint, LayoutScope painter, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 function0, Function0 function1, Modifier2 modifier2, ComposableLambda composableLambda, int i6) {
        this.isSelected = isSelected;
        this.tint = tint;
        this.painter = painter;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = function0;
        this.onFifth = function1;
        this.modifier = modifier2;
        this.content = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer)obj;
        ((Number)obj2).intValue();
        // The flags are a fixed constant passed through updateChangedFlags, so this call does not
        // reuse the flags the composer supplies.
        ChatMessageUtils.MessagePanel(this.isSelected, this.tint, this.painter, this.onFirst, this.onSecond,
                this.onThird, this.onFourth, this.onFifth, this.modifier, this.content,
                composer, ComposeUtils.updateChangedFlags(805306753));
        return Unit.INSTANCE;
    }
}
