/*
 * Builds one feed entry in invoke: an outer padded node holding a first row, then a one-unit gap
 * and a footer row. The first row is a 42-unit icon box, a 10-unit gap, a weighted text node with
 * title and label, and a 34-unit trailing slot. The expanded and highlighted flags and the runtime
 * type of item decide which icon and which trailing control appear. The item type also sets the
 * label colour and whether the icon box takes clicks. Callback objects are read back with Q and
 * stored with n0, and a new one is built only when a checked input reports a change or Q returns
 * x2.o_2.a.
 */
package app.download;

import android.content.Context;

import app.chat.ChannelActionTask;
import app.chat.ChatInfoLabelContent;
import app.chat.CompactNumberFormatter;
import app.chat.MessageActionLambda;
import chat.SizedContent;

import app.emoji.ActiveState;
import app.emoji.ConnectingState;
import app.emoji.ErrorState;
import app.emoji.FinishedState;
import app.emoji.Post;

import app.state.UploadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import story.FileClickAction;

import t1.d2_2;
import t1.y1_2;
import t1.z1_2;

import u2.c2_2;
import u2.c5_2;
import u2.z7_2;

/**
 * Composable card: a row with file icon, title, label and action button, then a footer summary row.
 */
public final class FeedItemCard implements Function2 {
    public final boolean expanded;
    public final boolean flagged;
    public final boolean highlighted;
    /**
     * Its runtime class (ErrorState, ConnectingState, FinishedState, ActiveState or another) picks
     * the icon box's clickability, the label colour and the trailing control.
     */
    public final UploadState item;
    public final x2.c1_2 expandedState;
    public final x2.c1_2 firstState;
    public final Context context;
    /**
     * Read as a Boolean in two places: while it holds true, both the icon box click and the
     * trailing ChannelActionTask button are disabled.
     */
    public final x2.c1_2 hiddenState;
    public final String title;
    public final String subtitle;
    public final x2.c1_2 secondState;
    public final boolean dark;
    public final long accentColor;
    public final Post model;
    public final Function0 onRefresh;
    public final float iconSize;
    public final Function0 onItemClick;
    public final long titleColor;
    public final long bodyColor;
    public final String label;
    public final long textColor;
    /**
     * Shown in the footer after passing through CompactNumberFormatter.format.
     */
    public final long count;
    public final float imageHeight;
    public final String footer;

    /**
     * Parameter order differs from field declaration order, so callers must follow this signature;
     * for example, accentColor comes third and textColor fourth.
     */
    public FeedItemCard(boolean expanded, boolean highlighted, long accentColor, long textColor, boolean dark,
                 UploadState item, x2.c1_2 expandedState, Context context, String title,
                 String subtitle, Function0 onRefresh, Function0 onItemClick, Post model,
                 x2.c1_2 hiddenState, boolean flagged, x2.c1_2 firstState, x2.c1_2 secondState,
                 float iconSize, float imageHeight, long titleColor, long bodyColor, String label,
                 long count, String footer) {
        this.expanded = expanded;
        this.highlighted = highlighted;
        this.accentColor = accentColor;
        this.textColor = textColor;
        this.dark = dark;
        this.item = item;
        this.expandedState = expandedState;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.onRefresh = onRefresh;
        this.onItemClick = onItemClick;
        this.model = model;
        this.hiddenState = hiddenState;
        this.flagged = flagged;
        this.firstState = firstState;
        this.secondState = secondState;
        this.iconSize = iconSize;
        this.imageHeight = imageHeight;
        this.titleColor = titleColor;
        this.bodyColor = bodyColor;
        this.label = label;
        this.count = count;
        this.footer = footer;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        x2.s_2 composer2 = (x2.s_2) composer;
        int flags = ((Integer) i).intValue();
        // When this test fails, nothing is built and only W is called. The test takes bit 0 of
        // flags and whether the low two bits differ from 2, so flags 2 makes the second part false
        // while 3 makes it true.
        if (composer2.T(flags & 1, (flags & 3) != 2)) {
            // The outer padding is passed as 10, 7, 10, 5, and the same 10 is reused as the gap
            // after the icon box.
            float padding = 10;
            l3.o_2 modifier = l3.o_2.a;
            l3.r_2 m = t1.d_2.A(modifier, padding, 7, padding, 5);
            t1.e_2 columnArrangement = t1.j_2.c;
            l3.h_2 columnAlignment = l3.c_2.m;
            // Each nested node is opened with this sequence: g0, then l(nodeFactory) when S is
            // true or q0 otherwise, then the measure value, locals, hash and modifier written
            // through x2.j_2. There are five such openings, each matched by a later q(true), so
            // adding or removing a node must keep the pairs balanced.
            t1.y_2 measure = t1.x_2.a(columnArrangement, columnAlignment, composer2, 0);
            int hash = Long.hashCode(composer2.T);
            x2.s1_2 local = composer2.m();
            l3.r_2 chained = l3.a_2.c(m, composer2);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            composer2.g0();
            if (composer2.S) {
                composer2.l(nodeFactory);
            } else {
                composer2.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(measure, setMeasurePolicy, composer2);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(local, setLocals, composer2);
            l4.g_2 setHash = l4.i_2.g;
            x2.j_2.m(composer2, Integer.valueOf(hash), setHash);
            l4.d_2 applyHash = l4.i_2.h;
            x2.j_2.x(applyHash, composer2);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(chained, setModifier, composer2);
            t1.c_2 rowArrangement = t1.j_2.a;
            l3.i_2 rowAlignment = l3.c_2.k;
            z1_2 rowMeasure = y1_2.a(rowArrangement, rowAlignment, composer2, 48);
            int hash2 = Long.hashCode(composer2.T);
            x2.s1_2 local2 = composer2.m();
            l3.r_2 chained2 = l3.a_2.c(modifier, composer2);
            composer2.g0();
            if (composer2.S) {
                composer2.l(nodeFactory);
            } else {
                composer2.q0();
            }
            x2.j_2.B(rowMeasure, setMeasurePolicy, composer2);
            x2.j_2.B(local2, setLocals, composer2);
            // kotlin.collections.c_2.v takes the hash, setHash and applyHash together, in place of
            // the separate m and x calls used for the outer node.
            kotlin.collections.c_2.v(hash2, composer2, setHash, composer2, applyHash);
            x2.j_2.B(chained2, setModifier, composer2);
            l3.r_2 m2 = d2_2.m(modifier, 42);
            // Expanded or highlighted cards use accentColor; otherwise textColor goes to s3.w_2.c
            // with 0.24 when dark is true and 0.16 when it is false.
            long background = (this.expanded || this.highlighted) ? this.accentColor : s3.w_2.c(this.dark ? 0.24F : 0.16F, this.textColor);
            l3.r_2 background2 = n1.m_2.g(m2, background, c2.g_2.a);
            // The icon box takes clicks only for an ErrorState item while hiddenState is false.
            // For example, an ErrorState item with hiddenState true stays unclickable, and no
            // other item type is ever clickable here.
            boolean clickEnabled = (this.item instanceof ErrorState) && !((Boolean) this.hiddenState.getValue()).booleanValue();
            Object rememberedSource = composer2.Q();
            x2.f_2 empty = x2.o_2.a;
            // The interaction source is reused from Q, and a new one from kotlin.collections.c_2.t
            // is made only when Q returns x2.o_2.a.
            r1.l interactionSource = (r1.l) (rememberedSource == empty ? kotlin.collections.c_2.t(composer2) : rememberedSource);
            // The bitwise OR does not short-circuit, so all four g and i calls always run. If any
            // reports a change, or nothing is stored yet, a new FileClickAction over the same four
            // values is built and passed to n0.
            boolean clickChanged = composer2.g(this.expandedState) | composer2.i(this.context) | composer2.g(this.title) | composer2.g(this.subtitle);
            Object onIconClick = composer2.Q();
            if (clickChanged || onIconClick == empty) {
                onIconClick = new FileClickAction(this.context, this.title, this.subtitle, this.expandedState);
                composer2.n0(onIconClick);
            }
            l3.r_2 mClickable = n1.w_2.a(background2, interactionSource, null, clickEnabled, null, (Function0) onIconClick, 24);
            androidx.compose.ui.layout.MeasurePolicy boxMeasure = t1.p_2.d(l3.c_2.e, false);
            int hash3 = Long.hashCode(composer2.T);
            x2.s1_2 local3 = composer2.m();
            l3.r_2 chained3 = l3.a_2.c(mClickable, composer2);
            composer2.g0();
            if (composer2.S) {
                composer2.l(nodeFactory);
            } else {
                composer2.q0();
            }
            x2.j_2.B(boxMeasure, setMeasurePolicy, composer2);
            x2.j_2.B(local3, setLocals, composer2);
            kotlin.collections.c_2.v(hash3, composer2, setHash, composer2, applyHash);
            x2.j_2.B(chained3, setModifier, composer2);
            t1.u_2 boxScope = t1.u_2.a;
            // Expanded takes precedence over highlighted. Expanded shows the c5_2.g control bound
            // to onRefresh with SizedContent built from imageHeight. Highlighted shows
            // ProgressRing sized by iconSize behind a 21-unit file icon tinted ringColor.
            // Otherwise a 24-unit file icon appears in textColor. Each branch sits between its own
            // c0 key and q(false).
            if (this.expanded) {
                composer2.c0(-1317063535);
                c5_2.g(this.onRefresh, boxScope.b(), false, null, null, f3.t_2.d(-2138932649, new SizedContent(this.imageHeight, 5), composer2), composer2, 196608, 28);
                composer2.q(false);
            } else if (this.highlighted) {
                composer2.c0(-1316068993);
                long ringColor = s3.w_2.d;
                ChannelFileUtils.ProgressRing(this.iconSize, 432, ringColor, s3.w_2.c(0.26F, ringColor), boxScope.b(), composer2);
                c2_2.b(ChannelFileUtils.fileIcon(this.title, this.subtitle), null, d2_2.m(modifier, 21), ringColor, composer2, 3504, 0);
                composer2.q(false);
            } else {
                composer2.c0(-1315329674);
                c2_2.b(ChannelFileUtils.fileIcon(this.title, this.subtitle), null, d2_2.m(modifier, 24), this.textColor, composer2, 432, 0);
                composer2.q(false);
            }
            // Closes the icon box.
            composer2.q(true);
            t1.d_2.f(d2_2.q(modifier, padding), composer2);
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            // The weight works out to 1.0, because coerceAtMost leaves 1.0 below Float.MAX_VALUE;
            // it is handed to t1.h1_2 together with true.
            t1.h1_2 weightModifier = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            t1.y_2 measure2 = t1.x_2.a(columnArrangement, columnAlignment, composer2, 0);
            int hash4 = Long.hashCode(composer2.T);
            x2.s1_2 local4 = composer2.m();
            l3.r_2 chained4 = l3.a_2.c(weightModifier, composer2);
            composer2.g0();
            if (composer2.S) {
                composer2.l(nodeFactory);
            } else {
                composer2.q0();
            }
            x2.j_2.B(measure2, setMeasurePolicy, composer2);
            x2.j_2.B(local4, setLocals, composer2);
            kotlin.collections.c_2.v(hash4, composer2, setHash, composer2, applyHash);
            x2.j_2.B(chained4, setModifier, composer2);
            long colorA = this.titleColor;
            long fontSizeSp = a.a_2.z(14.5d);
            long lineHeightSp = a.a_2.A(17);
            a5.l fontWeight = a5.l.f;
            // The title is drawn in titleColor at size 14.5, with line height 17 and weight
            // a5.l.f.
            z7_2.b(this.title, null, colorA, fontSizeSp, null, fontWeight, null, 0L, null, lineHeightSp, 2, false, 2, 0, null, composer2, 199680, 3126, 119762);
            t1.d_2.f(d2_2.f(modifier, 2), composer2);
            // A ConnectingState item colours the label with the fixed constant; every other state
            // uses bodyColor.
            long colorA2 = this.item instanceof ConnectingState ? s3.d0_2.d(4293286490L) : this.bodyColor;
            long fontSizeSp2 = a.a_2.z(11.5d);
            long lineHeightSp2 = a.a_2.A(12);
            z7_2.b(this.label, null, colorA2, fontSizeSp2, null, null, null, 0L, null, lineHeightSp2, 2, false, 1, 0, null, composer2, 3072, 3126, 119794);
            // Closes the text node; the trailing slot below is still inside the first row.
            composer2.q(true);
            // The trailing action depends on the transfer state of the item.
            if (this.expanded || this.highlighted) {
                // When the icon box already shows the expanded control or the progress ring, the
                // trailing slot is only a 34-unit t1.p_2.a node with no callback.
                composer2.c0(1060869991);
                t1.p_2.a(d2_2.m(modifier, 34), composer2, 6);
                composer2.q(false);
            } else if ((this.item instanceof FinishedState) || (this.item instanceof ActiveState)) {
                composer2.c0(1061077939);
                l3.r_2 buttonModifier = d2_2.m(modifier, 34);
                long color = this.bodyColor;
                c5_2.g(this.onRefresh, buttonModifier, false, null, null, f3.t_2.d(-2067649708, new MessageActionLambda(color, 17, (byte) 0), composer2), composer2, 196656, 28);
                composer2.q(false);
            } else if (this.item instanceof ConnectingState) {
                composer2.c0(1061666102);
                l3.r_2 buttonModifier2 = d2_2.m(modifier, 34);
                long color2 = this.textColor;
                c5_2.g(this.onItemClick, buttonModifier2, false, null, null, f3.t_2.d(807993557, new MessageActionLambda(color2, 18, (byte) 0), composer2), composer2, 196656, 28);
                composer2.q(false);
            } else {
                // Reached by ErrorState and by any other item type not matched above.
                composer2.c0(1062261612);
                String url = this.model.getFileUrl();
                // The action is enabled only for a non-null, non-blank fileUrl while hiddenState
                // holds false. For example, a fileUrl of "  " leaves it disabled.
                boolean actionEnabled = !(url == null || StringsKt.isBlank(url)) && !((Boolean) this.hiddenState.getValue()).booleanValue();
                l3.r_2 buttonModifier3 = d2_2.m(modifier, 34);
                boolean changed = composer2.g(this.model) | composer2.g(this.hiddenState);
                boolean flag = this.flagged;
                // The change check covers eight inputs, exactly the eight ChannelActionTask is
                // built from; flagged goes through h and context through i. A new constructor
                // argument for the task must be added to this check as well.
                boolean changed2 = changed | composer2.h(flag) | composer2.g(this.firstState) | composer2.g(this.secondState) | composer2.i(this.context) | composer2.g(this.title) | composer2.g(this.expandedState);
                Object onAction = composer2.Q();
                if (changed2 || onAction == empty) {
                    onAction = new ChannelActionTask(this.model, flag, this.context, this.title, this.hiddenState, this.firstState, this.secondState, this.expandedState);
                    composer2.n0(onAction);
                }
                ChatInfoLabelContent labelContent = new ChatInfoLabelContent(flag, this.textColor, this.bodyColor, 3);
                // Unlike the other trailing buttons, this one passes actionEnabled as its third
                // argument instead of false, and 24 rather than 28 as its last value.
                c5_2.g((Function0) onAction, buttonModifier3, actionEnabled, null, null, f3.t_2.d(350582196, labelContent, composer2), composer2, 196656, 24);
                composer2.q(false);
            }
            // Closes the first row.
            composer2.q(true);
            // A one-unit gap separates the first row from the footer row.
            t1.d_2.f(d2_2.f(modifier, 1), composer2);
            // The footer row takes t1.t0_2 over l3.c_2.o as its modifier instead of the plain
            // modifier.
            t1.t0_2 alignmentProvider = new t1.t0_2(l3.c_2.o);
            z1_2 rowMeasure2 = y1_2.a(rowArrangement, rowAlignment, composer2, 48);
            int hash5 = Long.hashCode(composer2.T);
            x2.s1_2 local5 = composer2.m();
            l3.r_2 chained5 = l3.a_2.c(alignmentProvider, composer2);
            composer2.g0();
            if (composer2.S) {
                composer2.l(nodeFactory);
            } else {
                composer2.q0();
            }
            x2.j_2.B(rowMeasure2, setMeasurePolicy, composer2);
            x2.j_2.B(local5, setLocals, composer2);
            kotlin.collections.c_2.v(hash5, composer2, setHash, composer2, applyHash);
            x2.j_2.B(chained5, setModifier, composer2);
            // Footer contents: a 13-unit icon from r2.h_2.j in bodyColor, a 3-unit gap, the
            // formatted count, a 6-unit gap and the footer text, with both texts at size 10 in
            // bodyColor.
            c2_2.b(r2.h_2.j(), null, d2_2.m(modifier, 13), this.bodyColor, composer2, 432, 0);
            t1.d_2.f(d2_2.q(modifier, 3), composer2);
            z7_2.b(CompactNumberFormatter.format(this.count), null, this.bodyColor, a.a_2.A(10), null, null, null, 0L, null, a.a_2.A(10), 0, false, 0, 0, null, composer2, 3072, 6, 130034);
            t1.d_2.f(d2_2.q(modifier, 6), composer2);
            z7_2.b(this.footer, null, this.bodyColor, a.a_2.A(10), null, null, null, 0L, null, a.a_2.A(10), 0, false, 0, 0, null, composer2, 3072, 6, 130034);
            // Closes the footer row, then the outer node.
            composer2.q(true);
            composer2.q(true);
        } else {
            composer2.W();
        }
        return Unit.INSTANCE;
    }
}
