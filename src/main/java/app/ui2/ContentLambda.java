/*
 * Captures the full argument list of a renderSelectable call, including the selected, enabled and
 * visible booleans, so the composer can run it again with the same values. Invoking it takes the
 * composer as its first argument, discards the second after unboxing it, and rebuilds the change
 * flags before delegating.
 */
package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import app.chat.state.TextConfig;
import androidx.compose.ui.graphics.Brush;
import app.modifier.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.KeyboardActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart lambda that re-invokes {@link WaitContinuation#renderSelectable} with its captured arguments. */
public final class ContentLambda implements Function2 {
    public final String label;
    public final Function1 onSelect;
    public final Modifier2 item;
    public final boolean selected;
    public final boolean enabled;
    public final TextConfig colors;
    public final KeyboardOptions interaction;
    public final KeyboardActions shape;
    public final boolean visible;
    public final int count;
    public final int index;
    public final VisualTransformation textStyle;
    public final Function1 onLongClick;
    public final MutableInteractionSource scrollState;
    public final Brush content;
    public final Function3 changed;
    /**
     * Change bits recorded at capture time, in three words; the replay converts the first two
     * through ComposeUtils.changedFlags and forwards the third unchanged.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    public ContentLambda(String label, Function1 onSelect, Modifier2 item, boolean selected, boolean enabled, TextConfig colors, KeyboardOptions interaction, KeyboardActions shape, boolean visible, int count, int index, VisualTransformation textStyle, Function1 onLongClick, MutableInteractionSource scrollState, Brush content, Function3 changed, int changedFlags, int changedFlags2, int changedFlags3) {
        this.label = label; this.onSelect = onSelect; this.item = item; this.selected = selected; this.enabled = enabled; this.colors = colors; this.interaction = interaction; this.shape = shape; this.visible = visible; this.count = count; this.index = index; this.textStyle = textStyle; this.onLongClick = onLongClick; this.scrollState = scrollState; this.content = content; this.changed = changed; this.changedFlags = changedFlags; this.changedFlags2 = changedFlags2; this.changedFlags3 = changedFlags3;
    }

    /**
     * The parameter named index is not the captured index: it is unboxed and dropped, so passing
     * anything but an Integer throws, and this.index is what reaches renderSelectable.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        Composer composer1 = (Composer) composer;
        ((Integer) index).intValue();
        // Only the first word gets bit 0 OR-ed in before conversion; the second is converted as it
        // is, so the two words are treated differently.
        int c = ComposeUtils.changedFlags(this.changedFlags | 1);
        int c2 = ComposeUtils.changedFlags(this.changedFlags2);
        // Argument order matches the constructor, with the composer inserted after changed and
        // before the three flag words.
        WaitContinuation.renderSelectable(this.label, this.onSelect, this.item, this.selected, this.enabled, this.colors, this.interaction, this.shape, this.visible, this.count, this.index, this.textStyle, this.onLongClick, this.scrollState, this.content, this.changed, composer1, c, c2, this.changedFlags3);
        return Unit.INSTANCE;
    }
}
