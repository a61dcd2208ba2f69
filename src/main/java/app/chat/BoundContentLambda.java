/*
 * Captures every argument of one ChatMessageUtils.ChatTextMetadata call and replays them, with a
 * composer, each time it is invoked, returning Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BoundContentLambda implements Function2 {
    public final String tag;
    public final long left;
    public final long right;
    public final l3.r_2 shape;
    public final i5.o_2 colors;
    public final String label;
    public final Function1 onChange;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    /**
     * OR-ed with 1 before it is forwarded, so the value passed through x2.j_2.G always has its
     * lowest bit set.
     */
    public final int flags;
    /**
     * Forwarded unchanged as the last argument of ChatTextMetadata.
     */
    public final int changedBits;

    public BoundContentLambda(String tag, long left, long right, l3.r_2 shape, i5.o_2 colors, String label, Function1 onChange, Function0 onFirst, Function0 onSecond, Function0 onThird, int flags, int changedBits) {
        this.tag = tag;
        this.left = left;
        this.right = right;
        this.shape = shape;
        this.colors = colors;
        this.label = label;
        this.onChange = onChange;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.flags = flags;
        this.changedBits = changedBits;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        // The second invoke argument is ignored. Only the composer taken from the first argument
        // reaches ChatTextMetadata, along with the captured fields in constructor order.
        ChatMessageUtils.ChatTextMetadata(this.tag, this.left, this.right, this.shape, this.colors, this.label, this.onChange, this.onFirst, this.onSecond, this.onThird, composer, x2.j_2.G(this.flags | 1), this.changedBits);
        return Unit.INSTANCE;
    }
}
