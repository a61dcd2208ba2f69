/*
 * Implements a two-argument function whose invoke runs one of four composable bodies, picked by a
 * caseIndex that each constructor fixes. Every constructor fills the same shared fields: four long
 * colors, enabled, and four Object slots. The runtime type and meaning of content, subtitle,
 * detail and footer therefore change from case to case, and each invoke branch casts them to what
 * its constructor stored. Cases 0 and 2 emit their layout node by node through the composer. Cases
 * 1 and 3 only forward the stored values to ChannelScreenKt.MetadataTable and
 * TransferCardKt.TransferCard.
 */
package app.chat;

import java.util.List;

import app.emoji.ChannelReaction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * The first invoke argument must be an x2.s_2 composer. For cases 0 and 2 the second must be an
 * Integer, because those branches cast it and mask its low bits.
 */
public final class ReactionContentLambda implements Function2 {

    // Selects which composable body this instance runs.
    public final int caseIndex;

    /**
     * The field names do not match their use in every case. Case 0 draws its icon tint, ring and
     * footer icon from backgroundColor and its divider from accentColor. Case 2 uses accentColor
     * as the muted caption color and secondaryTextColor as the reaction card background.
     */
    public final long accentColor;
    public final long backgroundColor;
    public final long primaryTextColor;
    public final long secondaryTextColor;

    /**
     * Holds a String in cases 0, 1 and 3 and a List of ChannelReaction in case 2. subtitle, detail
     * and footer likewise hold Strings or functions depending on the case.
     */
    public final Object content;
    public final boolean enabled;
    public final Object subtitle;
    public final Object detail;
    public final Object footer;

    /**
     * Builds a case 3 instance. Callers pass the four colors in this exact order because
     * invokeCase3 forwards them positionally to TransferCard. The changed argument is accepted but
     * not stored.
     */
    public ReactionContentLambda(long accentColor, long backgroundColor, long primaryTextColor, long secondaryTextColor,
                                 String content, boolean enabled, Function0 subtitle, Function1 detail,
                                 Function0 footer, int changed) {
        this.caseIndex = 3;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.content = content;
        this.enabled = enabled;
        this.subtitle = subtitle;
        this.detail = detail;
        this.footer = footer;
    }

    /**
     * Builds a case 0 instance. All four Object slots receive Strings: title, amount, label and
     * note, in that order.
     */
    public ReactionContentLambda(long accentColor, long backgroundColor, boolean enabled, String content,
                                 long primaryTextColor, String subtitle, long secondaryTextColor, String detail,
                                 String footer) {
        this.caseIndex = 0;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.enabled = enabled;
        this.content = content;
        this.primaryTextColor = primaryTextColor;
        this.subtitle = subtitle;
        this.secondaryTextColor = secondaryTextColor;
        this.detail = detail;
        this.footer = footer;
    }

    /**
     * Builds a case 1 instance. detail holds a Function0 and footer a Function1, and invokeCase1
     * passes both to MetadataTable as its click and change callbacks.
     */
    public ReactionContentLambda(String content, String subtitle, boolean enabled, long accentColor,
                                 long backgroundColor, long primaryTextColor, long secondaryTextColor,
                                 Function0 detail, Function1 footer, int changed) {
        this.caseIndex = 1;
        this.content = content;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.accentColor = accentColor;
        this.backgroundColor = backgroundColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.detail = detail;
        this.footer = footer;
    }

    /**
     * Builds a case 2 instance. The slots are filled as follows: content takes the reaction list,
     * subtitle the apply callback, detail the j3.y_2 of shown counts, and footer the dismiss
     * callback.
     */
    public ReactionContentLambda(List content, long accentColor, Function1 subtitle, j3.y_2 detail,
                                 long backgroundColor, boolean enabled, Function0 footer, long primaryTextColor,
                                 long secondaryTextColor) {
        this.caseIndex = 2;
        this.content = content;
        this.accentColor = accentColor;
        this.subtitle = subtitle;
        this.detail = detail;
        this.backgroundColor = backgroundColor;
        this.enabled = enabled;
        this.footer = footer;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0 through 3 are ever assigned, so the default branch serves case 3. Any other value
        // would also fall through to case 3.
        switch (this.caseIndex) {
            case 0:
                return this.invokeCase0((x2.s_2) composer, (Integer) changed);
            case 1:
                return this.invokeCase1((x2.s_2) composer);
            case 2:
                return this.invokeCase2((x2.s_2) composer, (Integer) changed);
            default:
                return this.invokeCase3((x2.s_2) composer);
        }
    }

    /**
     * Case 0: transfer card body with icon, title, amount, divider and footer row.
     */
    private Object invokeCase0(x2.s_2 composer, int changed) {
        // Each slot is cast back to String. Constructing a case 0 instance any other way would
        // fail here with a ClassCastException.
        String title = (String) this.content;
        String amount = (String) this.subtitle;
        String label = (String) this.detail;
        String note = (String) this.footer;
        s3.o0_2 rectangleShape = s3.d0_2.b;
        l3.i_2 centerVertically = l3.c_2.k;
        l3.h_2 start = l3.c_2.m;
        l3.o_2 modifier = l3.o_2.a;
        // The body only runs when composer.T(changed & 1, (changed & 3) != 2) returns true;
        // otherwise the else branch calls composer.W(). For example, changed = 2 gives T(0, false)
        // and changed = 3 gives T(1, true).
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            l3.r_2 paddedModifier = t1.d_2.y(modifier, 14, 12);
            t1.e_2 top = t1.j_2.c;
            t1.y_2 columnPolicy = t1.x_2.a(top, start, composer, 0);
            // The composite key is the int hash of composer.T taken before the node opens.
            // Long.hashCode folds the high and low 32 bits with XOR. The same key is then written
            // to the node through setCompositeKey.
            int compositeKey = Long.hashCode(composer.T);
            x2.s1_2 locals = composer.m();
            l3.r_2 materialized = l3.a_2.c(paddedModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            // Each layout node follows one fixed sequence: g0; then l(nodeFactory) when composer.S
            // is true, or q0 when it is false; then the setters for measure policy, locals, key
            // and modifier. Each g0 here pairs with a later composer.q(true), giving four opens
            // and four closes.
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(locals, setLocals, composer);
            Integer keyObject = compositeKey;
            l4.g_2 setCompositeKey = l4.i_2.g;
            x2.j_2.m(composer, keyObject, setCompositeKey);
            l4.d_2 applyNode = l4.i_2.h;
            x2.j_2.x(applyNode, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(materialized, setModifier, composer);

            // Header row: icon and texts
            t1.c_2 startArrangement = t1.j_2.a;
            t1.z1_2 rowPolicy = t1.y1_2.a(startArrangement, centerVertically, composer, 48);
            int rowKey = Long.hashCode(composer.T);
            x2.s1_2 rowLocals = composer.m();
            l3.r_2 rowModifier = l3.a_2.c(modifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(rowPolicy, setMeasurePolicy, composer);
            x2.j_2.B(rowLocals, setLocals, composer);
            kotlin.collections.c_2.v(rowKey, composer, setCompositeKey, composer, applyNode);
            x2.j_2.B(rowModifier, setModifier, composer);
            l3.r_2 iconModifier = t1.d2_2.m(modifier, 40);
            c2.f_2 circleShape = c2.g_2.a;
            // An enabled card draws the icon fill at 24 percent alpha of backgroundColor and a
            // disabled one at 16 percent. The ring border always uses 48 percent of the same
            // color.
            float iconAlpha = this.enabled ? 0.24F : 0.16F;
            long accent = this.backgroundColor;
            long iconBackground = s3.w_2.c(iconAlpha, accent);
            float borderWidth = 1;
            u2.r7_2.a(iconModifier, circleShape, iconBackground, 0L, 0.0F, 0.0F,
                    n1.m_2.a(borderWidth, s3.w_2.c(0.48F, accent)),
                    f3.t_2.d(406641778, new ah.t_2(accent, 9), composer), composer, 14155782, 56);
            t1.d_2.f(t1.d2_2.q(modifier, 11), composer);
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            // The 1.0 weight is coerced to at most Float.MAX_VALUE, so it stays 1.0. The text
            // column therefore takes the width left after the 40-unit icon and the 11-unit spacer.
            t1.h1_2 weightModifier = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            t1.y_2 textColumnPolicy = t1.x_2.a(top, start, composer, 0);
            int textColumnKey = Long.hashCode(composer.T);
            x2.s1_2 textColumnLocals = composer.m();
            l3.r_2 textColumnModifier = l3.a_2.c(weightModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(textColumnPolicy, setMeasurePolicy, composer);
            x2.j_2.B(textColumnLocals, setLocals, composer);
            kotlin.collections.c_2.v(textColumnKey, composer, setCompositeKey, composer, applyNode);
            x2.j_2.B(textColumnModifier, setModifier, composer);
            // Sizes come from a.a_2.A with plain numbers: 13 and 15 for the title, 21 and 23 for
            // the amount, 13 and 15 for the label, and 12 and 14 for the note.
            long titleSize = a.a_2.A(13);
            long titleLineHeight = a.a_2.A(15);
            a5.l titleWeight = a5.l.f;
            w4.p0_2 titleStyle = new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927);
            long primary = this.primaryTextColor;
            u2.z7_2.b(title, null, primary, titleSize, null, titleWeight, null, 0L, null, titleLineHeight, 2, false,
                    1, 0, titleStyle, composer, 199680, 3126, 54226);
            t1.d_2.f(t1.d2_2.f(modifier, 3), composer);
            // A blank or whitespace-only amount shows the fixed fallback label. Any other value
            // gets the fixed unit suffix appended, so "25" becomes "25" followed by a space and
            // the unit.
            String amountText = StringsKt.isBlank(amount) ? "USDT transfer" : amount.concat(" USDT");
            long amountSize = a.a_2.A(21);
            long amountLineHeight = a.a_2.A(23);
            a5.l amountWeight = a5.l.w;
            w4.p0_2 amountStyle = new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927);
            u2.z7_2.b(amountText, null, this.secondaryTextColor, amountSize, null, amountWeight, null, 0L, null,
                    amountLineHeight, 2, false, 1, 0, amountStyle, composer, 199680, 3126, 54226);
            // These two closes end the text column and then the header row, in that order, before
            // the divider is drawn inside the outer column.
            composer.q(true);
            composer.q(true);

            // Divider
            t1.p_2.a(n1.m_2.g(t1.d2_2.f(pb.a_2.o(modifier, 10, composer, modifier, 1.0F), borderWidth),
                    s3.w_2.c(0.55F, this.accentColor), rectangleShape), composer, 0);
            t1.d_2.f(t1.d2_2.f(modifier, 9), composer);

            // Footer row
            t1.z1_2 footerRowPolicy = t1.y1_2.a(startArrangement, centerVertically, composer, 48);
            int footerRowKey = Long.hashCode(composer.T);
            x2.s1_2 footerRowLocals = composer.m();
            l3.r_2 footerRowModifier = l3.a_2.c(modifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(footerRowPolicy, setMeasurePolicy, composer);
            x2.j_2.B(footerRowLocals, setLocals, composer);
            kotlin.collections.c_2.v(footerRowKey, composer, setCompositeKey, composer, applyNode);
            x2.j_2.B(footerRowModifier, setModifier, composer);
            u2.c2_2.b(ie.b_2.n(), null, t1.d2_2.m(modifier, 18), accent, composer, 3504, 0);
            t1.d_2.f(t1.d2_2.q(modifier, 7), composer);
            long labelSize = a.a_2.A(13);
            long labelLineHeight = a.a_2.A(15);
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            // The label reuses the title's primary color and weight and takes the remaining row
            // width through a second weight of 1.0.
            u2.z7_2.b(label, new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true), primary, labelSize,
                    null, titleWeight, null, 0L, null, labelLineHeight, 2, false, 1, 0,
                    new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927), composer, 199680,
                    3126, 54224);
            // The note and its 8-unit spacer are emitted only when the note is not blank. Each
            // branch opens its own c0 group, and the single q(false) after the if/else closes
            // whichever group was opened.
            if (!StringsKt.isBlank(note)) {
                composer.c0(-1246027387);
                t1.d_2.f(t1.d2_2.q(modifier, 8), composer);
                u2.z7_2.b(note, null, s3.w_2.c(0.82F, primary), a.a_2.A(12), null, titleWeight, null, 0L, null,
                        a.a_2.A(14), 0, false, 1, 0,
                        new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927), composer,
                        199680, 3078, 56274);
            } else {
                composer.c0(-1772993876);
            }
            composer.q(false);
            // The first close ends the footer row and the second ends the outer column opened at
            // the start of the body.
            composer.q(true);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Case 1: restarts the metadata table composable.
     */
    private Object invokeCase1(x2.s_2 composer) {
        String title = (String) this.content;
        String subtitleText = (String) this.subtitle;
        Function0 onClick = (Function0) this.detail;
        Function1 onChange = (Function1) this.footer;
        // The incoming changed value is ignored. The result of x2.j_2.G(1) is passed to
        // MetadataTable instead, and the same happens in case 3.
        int updatedChanged = x2.j_2.G(1);
        ChannelScreenKt.MetadataTable(title, subtitleText, this.enabled, this.accentColor, this.backgroundColor,
                this.primaryTextColor, this.secondaryTextColor, onClick, onChange, composer, updatedChanged);
        return Unit.INSTANCE;
    }

    /**
     * Case 2: emoji control panel listing the applied reactions.
     */
    private Object invokeCase2(x2.s_2 composer, int changed) {
        // Each slot is cast to the type the case 2 constructor stored. Misordered arguments would
        // fail here at runtime.
        List reactions = (List) this.content;
        Function1 onApply = (Function1) this.subtitle;
        j3.y_2 shownCounts = (j3.y_2) this.detail;
        Function0 onDismiss = (Function0) this.footer;
        s3.o0_2 rectangleShape = s3.d0_2.b;
        l3.i_2 centerVertically = l3.c_2.k;
        l3.h_2 start = l3.c_2.m;
        l3.o_2 modifier = l3.o_2.a;
        // The skip test is the same one used in case 0. When it fails, nothing is emitted except
        // composer.W().
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            float cornerRadius = 18;
            l3.r_2 paddedModifier = t1.d_2.x(modifier, cornerRadius);
            // The column spaces its children by t1.j_2.g(14) and is padded by the 18 value also
            // reused as cornerRadius. That value later shapes each reaction card.
            t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.g(14), start, composer, 6);
            int compositeKey = Long.hashCode(composer.T);
            x2.s1_2 locals = composer.m();
            l3.r_2 materialized = l3.a_2.c(paddedModifier, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            l4.g_2 setMeasurePolicy = l4.i_2.f;
            x2.j_2.B(columnPolicy, setMeasurePolicy, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(locals, setLocals, composer);
            Integer keyObject = compositeKey;
            l4.g_2 setCompositeKey = l4.i_2.g;
            x2.j_2.m(composer, keyObject, setCompositeKey);
            l4.d_2 applyNode = l4.i_2.h;
            x2.j_2.x(applyNode, composer);
            l4.g_2 setModifier = l4.i_2.d;
            x2.j_2.B(materialized, setModifier, composer);

            // Header row: icon, titles and close button
            t1.z1_2 headerPolicy = t1.y1_2.a(t1.j_2.g(12), centerVertically, composer, 54);
            int headerKey = Long.hashCode(composer.T);
            x2.s1_2 headerLocals = composer.m();
            l3.r_2 headerModifier = l3.a_2.c(modifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(headerPolicy, setMeasurePolicy, composer);
            x2.j_2.B(headerLocals, setLocals, composer);
            kotlin.collections.c_2.v(headerKey, composer, setCompositeKey, composer, applyNode);
            x2.j_2.B(headerModifier, setModifier, composer);
            // The icon box is 40 units square and clipped with c2.g_2.a(13). Its fill is 22
            // percent alpha of backgroundColor when enabled and 14 percent when disabled.
            l3.r_2 iconModifier = p3.g_2.c(t1.d2_2.m(modifier, 40), c2.g_2.a(13));
            boolean isEnabled = this.enabled;
            float iconAlpha = isEnabled ? 0.22F : 0.14F;
            long accent = this.backgroundColor;
            l3.r_2 iconBackground = n1.m_2.g(iconModifier, s3.w_2.c(iconAlpha, accent), rectangleShape);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = t1.p_2.d(l3.c_2.e, false);
            int boxKey = Long.hashCode(composer.T);
            x2.s1_2 boxLocals = composer.m();
            l3.r_2 boxModifier = l3.a_2.c(iconBackground, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(boxPolicy, setMeasurePolicy, composer);
            x2.j_2.B(boxLocals, setLocals, composer);
            kotlin.collections.c_2.v(boxKey, composer, setCompositeKey, composer, applyNode);
            x2.j_2.B(boxModifier, setModifier, composer);
            u2.c2_2.b(h0.p_2.v(), null, t1.d2_2.m(modifier, 24), accent, composer, 3504, 0);
            // This close ends the icon box. The next node opened is the weighted title column,
            // which fills the row between the icon and the close button.
            composer.q(true);
            if (!(1.0F > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero");
            }
            t1.h1_2 weightModifier = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
            t1.y_2 titleColumnPolicy = t1.x_2.a(t1.j_2.c, start, composer, 0);
            int titleColumnKey = Long.hashCode(composer.T);
            x2.s1_2 titleColumnLocals = composer.m();
            l3.r_2 titleColumnModifier = l3.a_2.c(weightModifier, composer);
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(titleColumnPolicy, setMeasurePolicy, composer);
            x2.j_2.B(titleColumnLocals, setLocals, composer);
            kotlin.collections.c_2.v(titleColumnKey, composer, setCompositeKey, composer, applyNode);
            x2.j_2.B(titleColumnModifier, setModifier, composer);
            long titleSize = a.a_2.A(20);
            a5.l titleWeight = a5.l.v;
            long primary = this.primaryTextColor;
            u2.z7_2.b("Emoji Control", null, primary, titleSize, null, titleWeight, null, 0L, null, 0L, 0, false, 0,
                    0, null, composer, 199686, 0, 131026);
            long captionSize = a.a_2.A(13);
            long muted = this.accentColor;
            u2.z7_2.b("Your reactions on this post", null, muted, captionSize, null, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 3078, 0, 131058);
            composer.q(true);
            // The dismiss callback is passed straight through. The button content is built from
            // ah.t_2 over the muted color.
            u2.c5_2.g(onDismiss, null, false, null, null, f3.t_2.d(894655096, new ah.t_2(muted, 25), composer),
                    composer, 196608, 30);
            // This close ends the header row, so the list or hint that follows is a direct child
            // of the outer column.
            composer.q(true);

            // Reaction list, or a hint when none is applied
            if (reactions.isEmpty()) {
                // An empty list shows a single hint text inside its own c0 group and emits no
                // reaction cards. A non-empty list opens a different group key, and each branch
                // closes its group with q(false).
                composer.c0(324506042);
                long hintSize = a.a_2.A(15);
                long hintLineHeight = a.a_2.A(20);
                u2.z7_2.b("Apply an emoji first, then control its shown count here.", t1.d_2.y(modifier, 4, 10),
                        muted, hintSize, null, null, null, 0L, null, hintLineHeight, 0, false, 0, 0, null, composer,
                        3126, 6, 130032);
                composer.q(false);
            } else {
                composer.c0(325014287);
                // One card is emitted per reaction, in list order. Each card gets its content from
                // a ReactionItemLambda that captures the reaction, the colors, the resolved count
                // and the shownCounts object.
                for (ChannelReaction reaction : (List<ChannelReaction>) reactions) {
                    // The looked-up value is cast to String. A non-null entry for reaction.emoji
                    // overrides the reaction's own count.
                    String shownCount = (String) shownCounts.get(reaction.emoji);
                    // With no entry, the count is clamped to at least 1. A count of 0 or a
                    // negative count shows "1", and a count of 5 shows "5".
                    if (shownCount == null) {
                        shownCount = String.valueOf(RangesKt.coerceAtLeast(reaction.count, 1));
                    }
                    c2.f_2 itemShape = c2.g_2.a(cornerRadius);
                    float elevation = 0;
                    f3.s_2 itemContent = f3.t_2.d(-1806282069,
                            new ReactionItemLambda(reaction, primary, shownCount, shownCounts, isEnabled, muted,
                                    accent),
                            composer);
                    u2.r7_2.a(null, itemShape, this.secondaryTextColor, 0L, elevation, elevation, null, itemContent,
                            composer, 12804096, 73);
                }
                composer.q(false);
            }
            // The non-short-circuit | makes every composer.g and composer.i call run even when an
            // earlier one returns true.
            boolean inputsChanged = composer.g(onApply) | composer.i(reactions) | composer.g(shownCounts);
            Object remembered = composer.Q();
            // A new a2.g_2 over onApply, reactions and shownCounts is built and stored with n0
            // only when an input check returned true or Q() returned x2.o_2.a. Otherwise the
            // object returned by Q() is used again.
            if (inputsChanged || remembered == x2.o_2.a) {
                remembered = new a2.g_2(onApply, reactions, shownCounts, 16);
                composer.n0(remembered);
            }
            Function0 onApplyClick = (Function0) remembered;
            t1.t0_2 alignEnd = new t1.t0_2(l3.c_2.o);
            t1.s1_2 buttonPadding = u2.e0_2.a;
            // The apply button is aligned to the end through alignEnd. It takes its colors from
            // u2.e0_2.a with a fixed color constant and its label from
            // ReactionControlComposables.buttonLabel.
            u2.c5_2.b(onApplyClick, alignEnd, false, null,
                    u2.e0_2.a(s3.d0_2.d(4285223342L), 0L, 0L, 0L, composer, 14), null, null, null, null,
                    ReactionControlComposables.buttonLabel, composer, 805306368, 492);
            // This final close ends the outer column opened at the start of the body.
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }

    /**
     * Case 3: restarts the transfer card composable.
     */
    private Object invokeCase3(x2.s_2 composer) {
        // The slots are cast to the types the case 3 constructor stored: a String, then a
        // Function0, a Function1 and a Function0.
        String title = (String) this.content;
        Function0 onClick = (Function0) this.subtitle;
        Function1 onChange = (Function1) this.detail;
        Function0 onDismiss = (Function0) this.footer;
        int updatedChanged = x2.j_2.G(1);
        // The four colors go to TransferCard in field order, followed by title, enabled and the
        // three callbacks.
        TransferCardKt.TransferCard(this.accentColor, this.backgroundColor, this.primaryTextColor,
                this.secondaryTextColor, title, this.enabled, onClick, onChange, onDismiss, composer,
                updatedChanged);
        return Unit.INSTANCE;
    }
}
