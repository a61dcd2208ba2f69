/*
 * Holds the arguments of one PinKeypadView.PinActionButton call, including a content block and a
 * finish callback, and replays them when invoked with a UI composer and an Integer.
 */
package app.ui;

import app.content.ComposableContent;
import app.state2.ComposeUtils;
import app.state2.UiComposer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextEffectAction implements Function2 {
    public final float alpha;
    public final String text;
    public final long durationMillis;
    public final Function0 onDone;
    public final ComposableContent content;
    public final int changed;

    public TextEffectAction(float alpha, String text, long durationMillis, Function0 onDone,
            ComposableContent content, int changed) {
        this.alpha = alpha;
        this.text = text;
        this.durationMillis = durationMillis;
        this.onDone = onDone;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // The Integer argument is only type-checked by the cast; the flags actually passed come
        // from the stored changed value.
        UiComposer composer2 = (UiComposer) composer;
        ((Integer) changed).getClass();
        // The stored changed value gets its lowest bit set before updateChangedFlags, so e.g. a
        // stored 4 is given as 5.
        PinKeypadView.PinActionButton(
                this.alpha,
                this.text,
                this.durationMillis,
                this.onDone,
                this.content,
                composer2,
                ComposeUtils.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
