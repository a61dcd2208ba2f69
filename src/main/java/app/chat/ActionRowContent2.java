/*
 * Keeps every argument of one AppActions.ActionRow call so the call can be made later as a
 * two-argument function. invoke casts its first argument to x2.s_2, unboxes the second and
 * discards it, and then passes the stored values on in the order the constructor received them.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionRowContent2 implements Function2 {
    public final long mode;
    public final String content;
    public final long offset;
    public final String label;
    public final androidx.compose.ui.graphics.vector.ImageVector id;
    public final boolean isEnabled;
    public final boolean shouldOffset;
    public final boolean isOpen;
    public final long scale;
    public final Function1 options;
    public final Function0 lambda;
    /**
     * invoke sets bit 1 of this value before passing it through x2.j_2.G, so the forwarded word
     * always has that bit set.
     */
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;

    /**
     * Field names do not match the parameter names: seed is stored as offset, arrangement as
     * label, alignment as content and seedReversed as mode. invoke forwards them in this same
     * parameter order, starting with the image vector, so a new parameter must be placed at the
     * same position in both lists.
     */
    public ActionRowContent2(androidx.compose.ui.graphics.vector.ImageVector imageVector, long seed, String arrangement, String alignment, long seedReversed, boolean messageId,
                             boolean paddingClickable, boolean paddingReversed, long batchReversed,
                             Function1 mode, Function0 alignmentReversed, int b, int visible, int j) {

        this.offset = seed;
        this.label = arrangement;
        this.content = alignment;

        this.mode = seedReversed;
        this.isEnabled = messageId;
        this.isOpen = paddingClickable;
        this.shouldOffset = paddingReversed;
        this.scale = batchReversed;
        this.options = mode;
        this.lambda = alignmentReversed;
        this.changedFlags = b;
        this.changedFlags1 = visible;
        this.defaultFlags = j;

        this.id = imageVector;
    }

    @Override
    public final Object invoke(Object composer, Object seed) {
        x2.s_2 composer2 = (x2.s_2) composer;
        ((Number) seed).intValue();

        // changedFlags and changedFlags1 each pass through x2.j_2.G, while defaultFlags is passed
        // on unchanged as the last argument.
        AppActions.ActionRow(id, offset, label, content, mode, isEnabled, isOpen, shouldOffset, scale, options, lambda,
                composer2, x2.j_2.G(changedFlags | 1), x2.j_2.G(changedFlags1), defaultFlags);

        return Unit.INSTANCE;
    }
}
