/*
 * Holds every argument of one renderComposable call so the composition can replay it later. When
 * invoked, it takes the composer, ignores the integer it is handed, and forwards the stored values
 * with freshly converted change flags. All fields are final and set once in the constructor, so
 * each replay uses the values from the call that created this lambda.
 */
package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import app.chat.state.TextConfig;
import app.composable.ComposableLambda;
import androidx.compose.ui.graphics.Brush;
import app.modifier.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.foundation.text.KeyboardActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Restart lambda that re-invokes {@link WaitContinuation#renderComposable} with its captured arguments. */
public final class ComposeContentLambda implements Function2 {
    public final TextFieldValue colors;
    public final Function1 onClick;
    public final Modifier2 item;
    public final boolean enabled;
    public final TextConfig modifier;
    public final KeyboardOptions interaction;
    public final KeyboardActions shape;
    public final int count;
    public final int index;
    public final VisualTransformation textStyle;
    public final Function1 onLongClick;
    public final MutableInteractionSource scrollState;
    public final Brush content;
    public final ComposableLambda state;
    /**
     * Three words of change bits from the original call; only the first two go through
     * ComposeUtils.changedFlags on replay, and the third is passed as stored.
     */
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;

    public ComposeContentLambda(TextFieldValue colors, Function1 onClick, Modifier2 item, boolean enabled, TextConfig modifier, KeyboardOptions interaction, KeyboardActions shape, int count, int index, VisualTransformation textStyle, Function1 onLongClick, MutableInteractionSource scrollState, Brush content, ComposableLambda state, int changedFlags, int changedFlags2, int changedFlags3) {
        this.colors = colors; this.onClick = onClick; this.item = item; this.enabled = enabled; this.modifier = modifier; this.interaction = interaction; this.shape = shape; this.count = count; this.index = index; this.textStyle = textStyle; this.onLongClick = onLongClick; this.scrollState = scrollState; this.content = content; this.state = state; this.changedFlags = changedFlags; this.changedFlags2 = changedFlags2; this.changedFlags3 = changedFlags3;
    }

    /**
     * The second parameter shadows the index field: it is only unboxed, so a non-Integer argument
     * fails the cast, and the call below reads this.index instead.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        Composer composer1 = (Composer) composer;
        ((Integer) index).intValue();
        // Bit 0 is set on the first word before conversion, while the second word is converted
        // without forcing that bit.
        int c = ComposeUtils.changedFlags(this.changedFlags | 1);
        int c2 = ComposeUtils.changedFlags(this.changedFlags2);
        WaitContinuation.renderComposable(this.colors, this.onClick, this.item, this.enabled, this.modifier, this.interaction, this.shape, this.count, this.index, this.textStyle, this.onLongClick, this.scrollState, this.content, this.state, composer1, c, c2, this.changedFlags3);
        return Unit.INSTANCE;
    }
}
