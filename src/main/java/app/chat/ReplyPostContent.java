/*
 * Two layout nodes are opened and closed in nested order. The column's node closes before the
 * button is added, and the row's node closes after it. The marker and the label share color, while
 * the preview and the button content use textColor. Nothing is drawn when composer.T says the
 * group can be skipped.
 */
package app.chat;

import app.ui.ActionBarContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

// Bar showing the channel post being replied to: a colored marker,
// "Reply to" with the channel name, a one-line preview of the post
// and a trailing icon button.
public final class ReplyPostContent implements Function2 {
    /**
     * Paints both the marker and the Reply to label.
     */
    public final long color;
    public final Function0 onReply;
    public final String channelName;
    public final String postText;
    /**
     * Used for the preview text and handed to ActionBarContent for the button.
     */
    public final long textColor;

    public ReplyPostContent(long color, Function0 onReply, String channelName, String postText, long textColor) {
        this.color = color;
        this.onReply = onReply;
        this.channelName = channelName;
        this.postText = postText;
        this.textColor = textColor;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        x2.s_2 composer = (x2.s_2) composerObject;
        int changed = (Integer) changedObject;
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            // Used for two of the four padding values; 15 and 5 fill the other two.
            float verticalPadding = 8;
            l3.o_2 modifierCompanion = l3.o_2.a;
            l3.r_2 paddedModifier = t1.d_2.A(modifierCompanion, 15, verticalPadding, 5, verticalPadding);
            t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
            int hashCode = Long.hashCode(composer.T);
            x2.s1_2 locals = composer.m();
            l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 ctor = l4.i_2.b;
            // Opens the row node; the matching composer.q(true) is the last call in this branch.
            composer.g0();
            if (composer.S) {
                composer.l(ctor);
            } else {
                composer.q0();
            }
            l4.g_2 setFactory = l4.i_2.f;
            x2.j_2.B(rowPolicy, setFactory, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(locals, setLocals, composer);
            Integer hashKey = hashCode;
            l4.g_2 setHash = l4.i_2.g;
            x2.j_2.m(composer, hashKey, setHash);
            l4.d_2 setModifier = l4.i_2.h;
            x2.j_2.x(setModifier, composer);
            l4.g_2 setMaterialized = l4.i_2.d;
            x2.j_2.B(rowModifier, setMaterialized, composer);
            // The marker size comes from 3 and 34 through t1.d2_2.q and t1.d2_2.f, and the marker
            // is then clipped with c2.g_2.a(999).
            l3.r_2 markerModifier = p3.g_2.c(t1.d2_2.f(t1.d2_2.q(modifierCompanion, 3), 34), c2.g_2.a(999));
            s3.o0_2 shape = s3.d0_2.b;
            long color = this.color;
            t1.p_2.a(n1.m_2.g(markerModifier, color, shape), composer, 0);
            // A gap built from 9 separates the marker from the text column.
            t1.d_2.f(t1.d2_2.q(modifierCompanion, 9), composer);
            // The literal 1.0 is always positive, so the error branch never runs and the weight
            // stays 1.0 after coerceAtMost.
            if (!(1.0f > 0.0f)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            t1.h1_2 weightModifier = new t1.h1_2(RangesKt.coerceAtMost(1.0f, Float.MAX_VALUE), true);
            t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.c, l3.c_2.m, composer, 0);
            int columnHashCode = Long.hashCode(composer.T);
            x2.s1_2 columnLocals = composer.m();
            l3.r_2 columnModifier = l3.a_2.c(weightModifier, composer);
            // Opens the column node inside the row, reusing the row's ctor and setters; it closes
            // at the first composer.q(true) below.
            composer.g0();
            if (composer.S) {
                composer.l(ctor);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy, setFactory, composer);
            x2.j_2.B(columnLocals, setLocals, composer);
            // Takes the column's hash together with setHash and setModifier, which the row passed
            // to two separate calls.
            kotlin.collections.c_2.v(columnHashCode, composer, setHash, composer, setModifier);
            x2.j_2.B(columnModifier, setMaterialized, composer);
            // A channel named News gives "Reply to News".
            String replyLabel = "Reply to ".concat(this.channelName);
            long labelFontSize = a.a_2.z(13.5);
            long labelLineHeight = a.a_2.A(15);
            u2.z7_2.b(replyLabel, null, color, labelFontSize, null, a5.l.f, null, 0L, null, labelLineHeight, 2, false, 1, 0, new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927), composer, 199680, 3126, 54226);
            String postText = this.postText;
            // Blank means empty or whitespace only, so "  " shows Channel post while " a " is
            // shown as is.
            String preview = StringsKt.isBlank(postText) ? "Channel post" : postText;
            long previewFontSize = a.a_2.A(13);
            long previewLineHeight = a.a_2.A(15);
            w4.p0_2 previewStyle = new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927);
            long textColor = this.textColor;
            u2.z7_2.b(preview, null, textColor, previewFontSize, null, null, null, 0L, null, previewLineHeight, 2, false, 1, 0, previewStyle, composer, 3072, 3126, 54258);
            // Closes the column so that the button becomes the row's next child, not the column's.
            composer.q(true);
            l3.r_2 buttonModifier = t1.d2_2.m(modifierCompanion, 36);
            f3.s_2 buttonContent = f3.t_2.d(33023736, new ActionBarContent(textColor, 26), composer);
            // onReply is the button's click action; the modifier built from 36 is passed second.
            u2.c5_2.g(this.onReply, buttonModifier, false, null, null, buttonContent, composer, 196656, 28);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
