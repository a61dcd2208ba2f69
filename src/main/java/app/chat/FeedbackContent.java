/*
 * Draws a feedback form in one of two modes chosen by the showTopics state: false shows a title, a
 * row of five rating buttons with a label, and topic chips laid out two per row, while true shows
 * a comment field with an optional error line and an optional status line. Colors and the topic
 * list come from the constructor. The states are read while drawing and are changed only through
 * cached callbacks (SetValueAction, ValueUpdateTask, StateSetter2) built here and handed to the
 * buttons, chips and text field. Each layout node is emitted by a repeated sequence: open it, set
 * the measure policy, local map, hash, init block and modifier, then close it with q(true).
 */
package app.chat;

import app.story.ValueUpdateTask;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class FeedbackContent implements Function2 {
    /**
     * Used for the rating and topic chips, the field's colored slots and the status line.
     */
    public final long accentColor;
    public final x2.c1_2 commentText;
    public final x2.c1_2 showTopics;
    public final long textColor;
    public final long hintColor;
    /**
     * Holds a number read with intValue; a value whose ratingOf result is 0 shows "Select" instead
     * of a score.
     */
    public final x2.c1_2 selectedRating;
    /**
     * Each element is treated as a String when the rows are drawn; an empty list draws only the
     * "Topic" label.
     */
    public final List topics;
    public final long chipColor;
    public final long chipSelectedColor;
    /**
     * Holds a List; a topic counts as selected when this list contains an equal string.
     */
    public final x2.c1_2 selectedTopics;
    /**
     * A non-null value is drawn under the comment field; null draws nothing.
     */
    public final x2.c1_2 errorMessage;
    public final x2.c1_2 statusText;

    public FeedbackContent(long accentColor, x2.c1_2 commentText, x2.c1_2 showTopics, long textColor, long hintColor, x2.c1_2 selectedRating, List topics, long chipColor, long chipSelectedColor, x2.c1_2 selectedTopics, x2.c1_2 errorMessage, x2.c1_2 statusText) {
        this.accentColor = accentColor;
        this.commentText = commentText;
        this.showTopics = showTopics;
        this.textColor = textColor;
        this.hintColor = hintColor;
        this.selectedRating = selectedRating;
        this.topics = topics;
        this.chipColor = chipColor;
        this.chipSelectedColor = chipSelectedColor;
        this.selectedTopics = selectedTopics;
        this.errorMessage = errorMessage;
        this.statusText = statusText;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        int flags = (Integer) obj2;
        // The body runs only when T returns true; its second argument is false just when flags & 3
        // equals 2, e.g. flags 2 or 6.
        if (composer.T(flags & 1, (flags & 3) != 2)) {
            // The same 18 is used for both padding values and as the spacing between the outer
            // column's children.
            float outerSpacing = 18;
            l3.o_2 modifier = l3.o_2.a;
            l3.r_2 paddedModifier = t1.d_2.y(modifier, outerSpacing, outerSpacing);
            t1.h_2 outerArrangement = t1.j_2.g(outerSpacing);
            l3.h_2 alignment = l3.c_2.m;
            t1.y_2 columnPolicy = t1.x_2.a(outerArrangement, alignment, composer, 6);
            // The hash and local map are read before the node is opened, and are set on it right
            // after.
            int keyHash = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.r_2 materialized = l3.a_2.c(paddedModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 constructor = l4.i_2.b;
            composer.g0();
            // When composer.S is set, a new node is built from constructor; otherwise q0 is called
            // instead.
            if (composer.S) {
                composer.l(constructor);
            } else {
                composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            // The setters run in a fixed order: policy, local map, hash, init block, then
            // modifier; each nested node below repeats it.
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
            l4.g_2 setLocalMap = l4.i_2.e;
            x2.j_2.B(localMap, setLocalMap, composer);
            l4.g_2 setHashCode = l4.i_2.g;
            x2.j_2.m(composer, keyHash, setHashCode);
            l4.d_2 initBlock = l4.i_2.h;
            x2.j_2.x(initBlock, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(materialized, setModifier, composer);
            // True selects the comment-entry branch and false selects rating and topics, despite
            // the state's name.
            boolean commentShown = (Boolean) showTopics.getValue();
            long accentColor = this.accentColor;
            long textColor = this.textColor;
            long hintColor = this.hintColor;
            x2.f_2 empty = x2.o_2.a;
            if (!commentShown) {
                // Rating and topic selection
                composer.c0(1266011664);
                // The header column spaces its title and subtitle by 7.
                t1.y_2 headerPolicy = t1.x_2.a(t1.j_2.g(7), alignment, composer, 6);
                int headerHash = Long.hashCode(composer.T);
                x2.s1_2 headerLocalMap = composer.m();
                l3.r_2 headerModifier = l3.a_2.c(modifier, composer);
                composer.g0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.q0();
                }
                x2.j_2.B(headerPolicy, setMeasurePolicy, composer);
                x2.j_2.B(headerLocalMap, setLocalMap, composer);
                // This single call receives the same hash setter and init block that the outer
                // column passes to m and x separately.
                kotlin.collections.c_2.v(headerHash, composer, setHashCode, composer, initBlock);
                x2.j_2.B(headerModifier, setModifier, composer);
                u2.z7_2.b("How was your experience?", null, textColor, a.a_2.A(21), null, a5.l.v, null, 0L, null, a.a_2.A(25), 0, false, 0, 0, null, composer, 199686, 6, 130002);
                u2.z7_2.b("Choose a rating and topic.", null, hintColor, a.a_2.A(14), null, null, null, 0L, null, a.a_2.A(19), 0, false, 0, 0, null, composer, 3078, 6, 130034);
                // Closes the header column; q(true) ends a node, while q(false) ends a plain
                // group.
                composer.q(true);
                float itemSpacing = 8;
                t1.y_2 ratingPolicy = t1.x_2.a(t1.j_2.g(itemSpacing), alignment, composer, 6);
                int ratingHash = Long.hashCode(composer.T);
                x2.s1_2 ratingLocalMap = composer.m();
                l3.r_2 ratingModifier = l3.a_2.c(modifier, composer);
                composer.g0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.q0();
                }
                x2.j_2.B(ratingPolicy, setMeasurePolicy, composer);
                x2.j_2.B(ratingLocalMap, setLocalMap, composer);
                kotlin.collections.c_2.v(ratingHash, composer, setHashCode, composer, initBlock);
                x2.j_2.B(ratingModifier, setModifier, composer);
                u2.z7_2.b("Rating", null, textColor, a.a_2.A(15), null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
                l3.r_2 starsRowModifier = t1.d2_2.d(modifier, 1.0F);
                // The stars row fills the full width and is aligned with l3.c_2.k.
                t1.z1_2 starsRowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                int starsRowHash = Long.hashCode(composer.T);
                x2.s1_2 starsRowLocalMap = composer.m();
                l3.r_2 starsRowMaterialized = l3.a_2.c(starsRowModifier, composer);
                composer.g0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.q0();
                }
                x2.j_2.B(starsRowPolicy, setMeasurePolicy, composer);
                x2.j_2.B(starsRowLocalMap, setLocalMap, composer);
                kotlin.collections.c_2.v(starsRowHash, composer, setHashCode, composer, initBlock);
                x2.j_2.B(starsRowMaterialized, setModifier, composer);
                composer.c0(1815870467);
                // Yields the values 1 to 5 inclusive, so exactly five rating buttons are drawn.
                IntIterator ratingValues = new IntRange(1, 5).iterator();
                x2.c1_2 rating = selectedRating;
                while (ratingValues.hasNext()) {
                    int value = ratingValues.nextInt();
                    // Each button's callback is keyed on both the state and its own value, so all
                    // five keep separate SetValueAction objects.
                    boolean changed = composer.g(rating) | composer.e(value);
                    Object remembered = composer.Q();
                    if (changed || remembered == empty) {
                        remembered = new SetValueAction(value, rating, 1);
                        composer.n0(remembered);
                    }
                    // Each button gets a size of 42 and content built from its value, the hint
                    // color and the rating state.
                    u2.c5_2.g((Function0) remembered, t1.d2_2.m(modifier, 42), false, null, null, f3.t_2.d(2141552472, new ValueBarLambda(value, hintColor, rating), composer), composer, 196656, 28);
                }
                // Closes the group opened before the rating loop.
                composer.q(false);
                // Adds a gap of itemSpacing (8) between the stars and the label.
                t1.d_2.f(t1.d2_2.q(modifier, itemSpacing), composer);
                // If ratingOf gives 0 the label is "Select"; otherwise it is built from the
                // state's int value and "/5", so 4 combines 4 with "/5".
                String ratingLabel = AppActions.ratingOf(rating) == 0 ? "Select" : android.support.v4.media.session.a_2.i(((Number) rating.getValue()).intValue(), "/5");
                long labelSize = a.a_2.A(14);
                a5.l fontWeight = a5.l.f;
                u2.z7_2.b(ratingLabel, null, hintColor, labelSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199680, 0, 131026);
                // The two q(true) calls close the stars row and then the rating column.
                composer.q(true);
                composer.q(true);
                // The topic column spaces its label and rows by 9.
                t1.y_2 topicPolicy = t1.x_2.a(t1.j_2.g(9), alignment, composer, 6);
                int topicHash = Long.hashCode(composer.T);
                x2.s1_2 topicLocalMap = composer.m();
                l3.r_2 topicModifier = l3.a_2.c(modifier, composer);
                l4.j_2.V.getClass();
                l4.h_2 topicConstructor = l4.i_2.b;
                composer.g0();
                if (composer.S) {
                    composer.l(topicConstructor);
                } else {
                    composer.q0();
                }
                x2.j_2.B(topicPolicy, l4.i_2.f, composer);
                x2.j_2.B(topicLocalMap, l4.i_2.e, composer);
                x2.j_2.m(composer, topicHash, l4.i_2.g);
                x2.j_2.x(l4.i_2.h, composer);
                x2.j_2.B(topicModifier, l4.i_2.d, composer);
                u2.z7_2.b("Topic", null, textColor, a.a_2.A(15), null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 199686, 0, 131026);
                composer.c0(-1467914410);
                // Topics are laid out two per row
                for (Iterator rows = CollectionsKt.chunked(topics, 2).iterator(); rows.hasNext();) {
                    List row = (List) rows.next();
                    l3.r_2 rowModifier = t1.d2_2.d(modifier, 1.0F);
                    // Chips in a row are spaced by itemSpacing (8).
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.g(itemSpacing), l3.c_2.j, composer, 6);
                    int rowHash = Long.hashCode(composer.T);
                    x2.s1_2 rowLocalMap = composer.m();
                    l3.r_2 rowMaterialized = l3.a_2.c(rowModifier, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 rowConstructor = l4.i_2.b;
                    composer.g0();
                    if (composer.S) {
                        composer.l(rowConstructor);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowPolicy, l4.i_2.f, composer);
                    x2.j_2.B(rowLocalMap, l4.i_2.e, composer);
                    x2.j_2.m(composer, rowHash, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer);
                    x2.j_2.B(rowMaterialized, l4.i_2.d, composer);
                    composer.c0(1732252511);
                    // Each row holds one or two topics, taken in list order.
                    for (String topic : (List<String>) row) {
                        x2.c1_2 selectedTopics = this.selectedTopics;
                        boolean selected = ((List) selectedTopics.getValue()).contains(topic);
                        if (!(1.0F > 0.0)) {
                            u1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // The weight is 1.0 capped at Float.MAX_VALUE, so it stays 1.0 and each
                        // chip takes an equal share of the row.
                        t1.h1_2 weight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                        // Rebuilds the toggle callback only when the selection state or the topic
                        // string differs.
                        boolean changed = composer.g(selectedTopics) | composer.g(topic);
                        Object remembered = composer.Q();
                        if (changed || remembered == empty) {
                            remembered = new ValueUpdateTask(topic, selectedTopics, 4);
                            composer.n0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        // Passes the chip and selected colors, the accent color, the weight and
                        // the cached click callback for this topic.
                        AppActions.topicChip(topic, selected, chipColor, chipSelectedColor, accentColor, weight, onClick, composer, 24576);
                    }
                    composer.q(false);
                    if (row.size() == 1) {
                        // Fill the empty half of an odd row
                        composer.c0(-2133624712);
                        if (!(1.0F > 0.0)) {
                            u1.a_2.a("invalid weight; must be greater than zero");
                        }
                        // Uses the same weight 1.0 as a chip, so a lone last topic spans half the
                        // row, not the full width.
                        t1.d_2.f(new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), composer);
                    } else {
                        composer.c0(1440535947);
                    }
                    // Closes the filler group, then the row node; each row opens and closes both.
                    composer.q(false);
                    composer.q(true);
                }
                g7.p1_2.v(composer, false, true, false);
            } else {
                // Comment entry
                composer.c0(1271041724);
                t1.y_2 headerPolicy = t1.x_2.a(t1.j_2.g(7), alignment, composer, 6);
                int headerHash = Long.hashCode(composer.T);
                x2.s1_2 headerLocalMap = composer.m();
                l3.r_2 headerModifier = l3.a_2.c(modifier, composer);
                composer.g0();
                if (composer.S) {
                    composer.l(constructor);
                } else {
                    composer.q0();
                }
                x2.j_2.B(headerPolicy, setMeasurePolicy, composer);
                x2.j_2.B(headerLocalMap, setLocalMap, composer);
                kotlin.collections.c_2.v(headerHash, composer, setHashCode, composer, initBlock);
                x2.j_2.B(headerModifier, setModifier, composer);
                // The comment branch repeats the rating branch's header layout with different
                // texts.
                u2.z7_2.b("Add a comment", null, textColor, a.a_2.A(21), null, a5.l.v, null, 0L, null, a.a_2.A(25), 0, false, 0, 0, null, composer, 199686, 6, 130002);
                u2.z7_2.b("This will be sent directly to admin chat.", null, hintColor, a.a_2.A(14), null, null, null, 0L, null, a.a_2.A(19), 0, false, 0, 0, null, composer, 3078, 6, 130034);
                composer.q(true);
                x2.c1_2 commentText = this.commentText;
                String str = (String) commentText.getValue();
                l3.r_2 fieldModifier = t1.d2_2.d(modifier, 1.0F);
                u2.a4_2 defaults = u2.a4_2.a_3;
                // Only three color slots take accentColor; all the others are passed as 0L.
                u2.t7_2 fieldColors = u2.a4_2.c(0L, 0L, 0L, 0L, 0L, 0L, accentColor, accentColor, 0L, 0L, 0L, accentColor, 0L, 0L, 0L, 0L, 0L, composer, 2139092735, 4095);
                // The setter is rebuilt only when the commentText state object differs, so each
                // keystroke reuses it.
                boolean changed = composer.g(commentText);
                Object remembered = composer.Q();
                if (changed || remembered == empty) {
                    remembered = new StateSetter2(commentText, 0);
                    composer.n0(remembered);
                }
                // Shows the current comment and writes edits back through the cached StateSetter2.
                u2.h4.a(str, (Function1) remembered, fieldModifier, false, null, AnimationUtils.keyboardOptions, AnimationUtils.keyboardActions, null, null, null, false, null, null, null, false, 9, 5, null, fieldColors, composer, 14156160, 905969664, 3407672);
                String str2 = (String) errorMessage.getValue();
                // Null skips the line but still opens and closes its own empty group.
                if (str2 == null) {
                    composer.c0(1272717490);
                    composer.q(false);
                } else {
                    composer.c0(1272717491);
                    // Drawn in a fixed color value at size 13, separate from the theme colors
                    // passed in.
                    u2.z7_2.b(str2, null, s3.d0_2.d(4293212469L), a.a_2.A(13), null, null, null, 0L, null, a.a_2.A(18), 0, false, 0, 0, null, composer, 3456, 6, 130034);
                    composer.q(false);
                }
                String str3 = (String) statusText.getValue();
                // Both branches leave their group open; the q(false) after the if closes whichever
                // one was opened.
                if (str3 == null) {
                    composer.c0(1273103223);
                } else {
                    composer.c0(1273103224);
                    long statusSize = a.a_2.A(13);
                    long statusLineHeight = a.a_2.A(18);
                    // Uses the accent color with weight a5.l.f, unlike the fixed-color error line
                    // above.
                    u2.z7_2.b(str3, null, accentColor, statusSize, null, a5.l.f, null, 0L, null, statusLineHeight, 0, false, 0, 0, null, composer, 200064, 6, 130002);
                }
                composer.q(false);
                // Closes the group opened by c0(1271041724) for the comment branch.
                composer.q(false);
            }
            // Closes the outer column node opened before the branch.
            composer.q(true);
        } else {
            // When T returns false nothing is emitted and the previous output is kept.
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
