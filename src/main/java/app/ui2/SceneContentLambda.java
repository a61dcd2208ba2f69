/*
 * Keeps the arguments of one SceneContent call, from the text field value and click handlers to
 * the checked and visible flags and the content lambda, so the call can be repeated verbatim. When
 * invoked with a composer, it ignores the incoming integer and forwards all sixteen stored values
 * plus two rebuilt flag words.
 */
package app.ui2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import app.chat.state.TextConfig;
import androidx.compose.ui.graphics.Brush;
import app.modifier.Modifier2;
import app.state2.ComposeUtils;
import app.state2.Composer;
import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;
import androidx.compose.foundation.text.KeyboardActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/** Restart lambda that re-invokes {@link CallListenerAction#SceneContent} with its captured arguments. */
public final class SceneContentLambda implements Function2 {
    public final TextFieldValue colors;
    public final Function1 onClick;
    public final Modifier2 item;
    public final TextConfig modifier;
    public final VisualTransformation shape;
    public final Function1 onLongClick;
    public final MutableInteractionSource scrollState;
    public final Brush transition;
    public final boolean enabled;
    public final int count;
    public final int index;
    public final ImeOptions interaction;
    public final KeyboardActions textStyle;
    public final boolean visible;
    public final boolean checked;
    public final Function3 content;
    /**
     * Unlike the other restart lambdas in this package, only two flag words are stored, and both
     * are converted on replay.
     */
    public final int changedFlags;
    public final int changedFlags2;

    public SceneContentLambda(TextFieldValue colors, Function1 onClick, Modifier2 item, TextConfig modifier, VisualTransformation shape, Function1 onLongClick, MutableInteractionSource scrollState, Brush transition, boolean enabled, int count, int index, ImeOptions interaction, KeyboardActions textStyle, boolean visible, boolean checked, Function3 content, int changedFlags, int changedFlags2) {
        this.colors = colors; this.onClick = onClick; this.item = item; this.modifier = modifier; this.shape = shape; this.onLongClick = onLongClick; this.scrollState = scrollState; this.transition = transition; this.enabled = enabled; this.count = count; this.index = index; this.interaction = interaction; this.textStyle = textStyle; this.visible = visible; this.checked = checked; this.content = content; this.changedFlags = changedFlags; this.changedFlags2 = changedFlags2;
    }

    /**
     * The second parameter is unboxed and discarded; the captured index field, not this parameter,
     * is what SceneContent receives.
     */
    @Override
    public Object invoke(Object composer, Object index) {
        Composer composer1 = (Composer) composer;
        ((Integer) index).intValue();
        // The first word has bit 0 set before ComposeUtils.changedFlags converts it; the second is
        // converted without that bit.
        int c = ComposeUtils.changedFlags(this.changedFlags | 1);
        int c2 = ComposeUtils.changedFlags(this.changedFlags2);
        // Argument order matches the constructor, with the composer placed after content and
        // before the two converted flag words.
        CallListenerAction.SceneContent(this.colors, this.onClick, this.item, this.modifier, this.shape, this.onLongClick, this.scrollState, this.transition, this.enabled, this.count, this.index, this.interaction, this.textStyle, this.visible, this.checked, this.content, composer1, c, c2);
        return Unit.INSTANCE;
    }
}
