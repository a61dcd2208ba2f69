/*
 * One class with two behaviours, chosen by classId, which each constructor sets. Variant 0 lays
 * out a row holding a weighted list, built from ChannelListLambda, beside a clickable box. That
 * box shows an icon and a description chosen by the Boolean in drawerState. Variant 1 passes a
 * ChannelLeaveContent, built from the same fields, to u2.r7_2.a. The fields title, onToggle and
 * drawerState hold different types in each variant. Build an instance only through the matching
 * constructor, or the casts in invoke will throw.
 */
package app.chat;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class EmojiDrawerContent implements Function2 {
    /**
     * 0 means the String-title constructor and 1 the OwnedChannel one. invoke treats any value
     * other than 0 as variant 1.
     */
    public final int classId;
    public final boolean isExpanded;
    /**
     * A String in variant 0 and an OwnedChannel in variant 1. invoke casts it according to
     * classId.
     */
    public final Object title;
    public final Function onToggle;
    public final List items;
    public final boolean isHighlighted;
    /**
     * In variant 0 this is an x2.c1_2 whose value is read as a Boolean. In variant 1 it is a
     * Function0 that is passed on as onDismiss.
     */
    public final Object drawerState;
    public final long seed;

    public EmojiDrawerContent(boolean isExpanded, String title, Function1 onToggle, List items, boolean isHighlighted, x2.c1_2 drawerState, long seed) {
        this.classId = 0;
        this.isExpanded = isExpanded;
        this.title = title;
        this.onToggle = onToggle;
        this.items = items;
        this.isHighlighted = isHighlighted;
        this.drawerState = drawerState;
        this.seed = seed;
    }

    public EmojiDrawerContent(boolean isExpanded, boolean isHighlighted, List items, OwnedChannel title, long seed, Function0 onToggle, Function0 drawerState) {
        this.classId = 1;
        this.isExpanded = isExpanded;
        this.isHighlighted = isHighlighted;
        this.items = items;
        this.title = title;
        this.seed = seed;
        this.onToggle = onToggle;
        this.drawerState = drawerState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object opt1, Object opt2) {
        switch (classId) {
            case 0: {
                String title = (String) this.title;
                Function1 onToggle = (Function1) this.onToggle;
                x2.c1_2 drawerState = (x2.c1_2) this.drawerState;
                x2.s_2 composer = (x2.s_2) opt1;
                int intValue = (Integer) opt2;
                // Bit 0 and the low two bits of the int argument go to composer.T. When that call
                // returns false, only composer.W() runs and nothing below is built.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    l3.o_2 modifier = l3.o_2.a;
                    l3.r_2 paddedModifier = t1.d_2.y(modifier, 6, 5);
                    float spacing = 2;
                    t1.h_2 columnArrangement = t1.j_2.g(spacing);
                    l3.i_2 alignment = l3.c_2.k;
                    t1.z1_2 rowMeasurePolicy = t1.y1_2.a(columnArrangement, alignment, composer, 54);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    l3.r_2 rowModifier = l3.a_2.c(paddedModifier, composer);
                    l4.h_2 factory = l4.i_2.b;
                    // Node sequence: g0 opens the node, then l(factory) runs if composer.S is set
                    // and q0 runs otherwise. After that the measure policy, local map, hash,
                    // layout applier and modifier are set, in that order. The box below repeats
                    // this sequence, and each opening is closed by one of the two q(true) calls at
                    // the end.
                    composer.g0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.q0();
                    }
                    l4.g_2 setMeasurePolicy = l4.i_2.f;
                    x2.j_2.B(rowMeasurePolicy, setMeasurePolicy, composer);
                    l4.g_2 setLocalMap = l4.i_2.e;
                    x2.j_2.B(localMap, setLocalMap, composer);
                    l4.g_2 setHash = l4.i_2.g;
                    x2.j_2.m(composer, Integer.valueOf(hashCode), setHash);
                    l4.d_2 applyLayout = l4.i_2.h;
                    x2.j_2.x(applyLayout, composer);
                    l4.g_2 setModifier = l4.i_2.d;
                    x2.j_2.B(rowModifier, setModifier, composer);
                    // The constant weight 1.0 passes this check, so u1.a_2.a is not reached here.
                    if (!(1.0F > 0.0)) {
                        u1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The weight is capped at Float.MAX_VALUE, which leaves 1.0 unchanged.
                    t1.h1_2 weight = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    t1.h_2 itemArrangement = t1.j_2.g(spacing);
                    t1.s1_2 contentPadding = t1.d_2.e(0.0F, 0.0F, spacing, 0.0F, 11);
                    boolean expanded = this.isExpanded;
                    // The list lambda is rebuilt only when the composer reports a change in the
                    // expanded flag, title, onToggle or items, or when the slot holds the empty
                    // marker x2.o_2.a. Otherwise the instance returned by composer.Q() is reused.
                    boolean changed = composer.h(expanded) | composer.g(title) | composer.g(onToggle);
                    List items = this.items;
                    boolean listChanged = changed | composer.i(items);
                    Object listContent = composer.Q();
                    x2.f_2 empty = x2.o_2.a;
                    if (listChanged || listContent == empty) {
                        // The last argument is a fixed 0, so ChannelListLambda always receives the
                        // same selector from this class.
                        listContent = new ChannelListLambda(expanded, items, title, this.seed, onToggle, 0);
                        composer.n0(listContent);
                    }
                    r2.j_2.b(weight, null, contentPadding, itemArrangement, alignment, null, false, null, (Function1) listContent, composer, 221568, 458);
                    l3.r_2 clipped = p3.g_2.c(t1.d2_2.m(modifier, 36), c2.g_2.a);
                    boolean highlighted = this.isHighlighted;
                    // The highlighted flag picks between two fixed backgrounds: s3.w_2.d at alpha
                    // 0.11, or a fixed packed color.
                    l3.r_2 background = n1.m_2.g(clipped, highlighted ? s3.w_2.c(0.11F, s3.w_2.d) : s3.d0_2.d(4293322988L), s3.d0_2.b);
                    boolean stateChanged = composer.g(drawerState);
                    Object onClick = composer.Q();
                    // The click handler is re-created only when drawerState changes or the slot is
                    // empty, so the handler always refers to the current holder.
                    if (stateChanged || onClick == empty) {
                        onClick = new FlagSetter(drawerState, 11);
                        composer.n0(onClick);
                    }
                    l3.r_2 clickable = n1.w_2.b(background, false, null, null, (Function0) onClick, 15);
                    androidx.compose.ui.layout.MeasurePolicy boxMeasurePolicy = t1.p_2.d(l3.c_2.e, false);
                    int boxHash = Long.hashCode(composer.T);
                    x2.s1_2 boxLocalMap = composer.m();
                    l3.r_2 boxModifier = l3.a_2.c(clickable, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(factory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(boxMeasurePolicy, setMeasurePolicy, composer);
                    x2.j_2.B(boxLocalMap, setLocalMap, composer);
                    x2.j_2.m(composer, Integer.valueOf(boxHash), setHash);
                    x2.j_2.x(applyLayout, composer);
                    x2.j_2.B(boxModifier, setModifier, composer);
                    // The icon and the description both follow the same Boolean. true gives
                    // d0.c_2.v() with "Collapse emoji drawer", and false gives a.b_2.G() with
                    // "Expand emoji drawer".
                    androidx.compose.ui.graphics.vector.ImageVector icon = ((Boolean) drawerState.getValue()).booleanValue() ? d0.c_2.v() : a.b_2.G();
                    String description = ((Boolean) drawerState.getValue()).booleanValue() ? "Collapse emoji drawer" : "Expand emoji drawer";
                    // The tint follows isHighlighted, not the drawer state.
                    long tint = s3.d0_2.d(highlighted ? 4293587962L : 4284442994L);
                    u2.c2_2.b(icon, description, t1.d2_2.m(modifier, 26), tint, composer, 384, 0);
                    // The first q(true) closes the box node and the second closes the row node,
                    // matching the two g0 calls.
                    composer.q(true);
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                // Variant 1 reads title as the channel, onToggle as a Function0 and drawerState as
                // the dismiss callback.
                OwnedChannel channel = (OwnedChannel) this.title;
                Function0 onToggle = (Function0) this.onToggle;
                Function0 onDismiss = (Function0) this.drawerState;
                x2.s_2 composer = (x2.s_2) opt1;
                int intValue = (Integer) opt2;
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    // Here isExpanded picks the background, a fixed color or s3.w_2.d.
                    // isHighlighted is passed into ChannelLeaveContent together with items, the
                    // channel, seed and both callbacks, wrapped by f3.t_2.d under a fixed key.
                    u2.r7_2.a(t1.d2_2.d(l3.o_2.a, 1.0F), c2.g_2.a(18), this.isExpanded ? s3.d0_2.d(4280561981L) : s3.w_2.d,
                            0L, 0, 12, null,
                            f3.t_2.d(1238672817, new ChannelLeaveContent(this.isHighlighted, this.items, channel, this.seed, onToggle, onDismiss), composer),
                            composer, 12804102, 72);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
