/*
 * Turns one string into one of nineteen composable renderings, picked by mode. Modes 0, 1, 4, 6,
 * 7, 8, 11, 12, 16 and 17 forward the text to a named composable from ChatMessageUtils,
 * ChatComposablesHolder, ListDefaults, AppActions or ImageUtils2 with a constant passed through
 * x2.j_2.G, ignoring the change flags. The remaining modes draw directly: text via u2.z7_2.b with
 * mode-specific padding, size and weight, a photo or placeholder, a row with a round surface and
 * label, or an icon in a tinted circle. Every branch returns Unit.INSTANCE.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

public final class ContentSwitchLambda implements Function2 {
    /**
     * 0 to 17 have explicit cases, and every other value, negatives included, falls to the default
     * icon branch.
     */
    public final int mode;
    public final String text;

    /**
     * Uses its int directly as the mode.
     */
    public ContentSwitchLambda(String str, int i) {
        this.mode = i;
        this.text = str;
    }

    /**
     * The second int is the mode, and the first is ignored; new ContentSwitchLambda(s, 0, 5)
     * selects mode 5.
     */
    public ContentSwitchLambda(String str, int i, int i2) {
        this.mode = i2;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                x2.s_2 composer = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // The change flags are cast but unused, and showNotice always gets x2.j_2.G(1).
                ChatMessageUtils.showNotice(this.text, composer, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 1:
                x2.s_2 composer2 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                // Passes x2.j_2.G(7) instead of 1, as mode 8 does for ActionTitle.
                ChatComposablesHolder.ChatTitle(this.text, composer2, x2.j_2.G(7));
                return Unit.INSTANCE;
            case 2:
                x2.s_2 composer3 = (x2.s_2) obj;
                int changed = ((Number) obj2).intValue();
                // Like the other drawing modes, the body runs only when composer3.T returns true,
                // otherwise composer3.W runs; the second argument is false only when the low two
                // bits of changed equal 2.
                if (composer3.T(changed & 1, (changed & 3) != 2)) {
                    String str = this.text;
                    // Null, empty and whitespace-only text all take the placeholder path, so "  "
                    // never reaches ga.q_2.c.
                    if (str != null && !StringsKt.isBlank(str)) {
                        // Each branch opens with c0 under its own key and closes with q(false), so
                        // both paths leave the composer balanced.
                        composer3.c0(1102874678);
                        ga.q_2.c(str, "Channel photo", t1.d2_2.c, j4.k_2.a, composer3, 1573296);
                        composer3.q(false);
                    } else {
                        // No photo: show a placeholder icon inside a centered box node
                        composer3.c0(1103251049);
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.e, false);
                        // The key hash comes from the composer's long field T, not from the T
                        // method used above.
                        int keyHash = Long.hashCode(composer3.T);
                        x2.s1_2 localMap = composer3.m();
                        l3.r_2 materialized = l3.a_2.c(l3.o_2.a, composer3);
                        l4.j_2.V.getClass();
                        l4.h_2 factory = l4.i_2.b;
                        // g0 opens the node, then composer3.S decides between creating it from
                        // factory with l or reusing the existing one with q0; the setters below
                        // run in both cases.
                        composer3.g0();
                        if (composer3.S) {
                            composer3.l(factory);
                        } else {
                            composer3.q0();
                        }
                        // The measure policy, the local map, the key hash, l4.i_2.h and the
                        // materialized modifier are applied in this order before any child is
                        // emitted.
                        x2.j_2.B(measurePolicy, l4.i_2.f, composer3);
                        x2.j_2.B(localMap, l4.i_2.e, composer3);
                        x2.j_2.m(composer3, keyHash, l4.i_2.g);
                        x2.j_2.x(l4.i_2.h, composer3);
                        x2.j_2.B(materialized, l4.i_2.d, composer3);
                        u2.c2_2.b(android.support.v4.media.session.c_2.s(), null, null, s3.w_2.d, composer3, 3120, 4);
                        // q(true) closes the node opened by g0, and q(false) closes the c0 group,
                        // in that order.
                        composer3.q(true);
                        composer3.q(false);
                    }
                } else {
                    composer3.W();
                }
                return Unit.INSTANCE;
            case 3:
                x2.s_2 composer4 = (x2.s_2) obj;
                int changed2 = ((Number) obj2).intValue();
                if (composer4.T(changed2 & 1, (changed2 & 3) != 2)) {
                    // Text color is read from composer4.k(u2.z0_2.a), field s, rather than fixed,
                    // unlike modes 5, 10 and 15, which use s3.w_2.d.
                    u2.z7_2.b(this.text, t1.d_2.y(l3.o_2.a, 12, 5), ((u2.x0_2) composer4.k(u2.z0_2.a)).s, a.a_2.A(12), null, a5.l.f, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 199728, 0, 131024);
                } else {
                    composer4.W();
                }
                return Unit.INSTANCE;
            case 4:
                x2.s_2 composer5 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                ListDefaults.ListHeader(this.text, composer5, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 5:
                x2.s_2 composer6 = (x2.s_2) obj;
                int changed3 = ((Number) obj2).intValue();
                if (composer6.T(changed3 & 1, (changed3 & 3) != 2)) {
                    // Sets both the text size, via a.a_2.z(12.5d), and the line height, via
                    // a.a_2.A(14), and passes a w4.p0_2 style built around a new w4.y_2.
                    u2.z7_2.b(this.text, t1.d_2.y(l3.o_2.a, 11, 4), s3.w_2.d, a.a_2.z(12.5d), null, a5.l.f, null, 0L, null, a.a_2.A(14), 0, false, 0, 0, new w4.p0_2(0L, 0L, null, null, null, 0L, 0, 0L, new w4.y_2(), 0, 16252927), composer6, 200112, 6, 64464);
                } else {
                    composer6.W();
                }
                return Unit.INSTANCE;
            case 6:
                x2.s_2 composer7 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                ListDefaults.ListLabel(this.text, composer7, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 7:
                x2.s_2 composer8 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                ChatComposablesHolder.ChatSubtitle(this.text, l3.o_2.a, composer8, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 8:
                x2.s_2 composer9 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                AppActions.ActionTitle(this.text, composer9, x2.j_2.G(7));
                return Unit.INSTANCE;
            case 9:
                x2.s_2 composer10 = (x2.s_2) obj;
                int changed4 = ((Number) obj2).intValue();
                if (composer10.T(changed4 & 1, (changed4 & 3) != 2)) {
                    // Draws the text with default layout and only weight a5.l.v changed.
                    u2.z7_2.b(this.text, null, 0L, 0L, null, a5.l.v, null, 0L, null, 0L, 0, false, 0, 0, null, composer10, 196608, 0, 131038);
                } else {
                    composer10.W();
                }
                return Unit.INSTANCE;
            case 10:
                x2.s_2 composer11 = (x2.s_2) obj;
                int changed5 = ((Number) obj2).intValue();
                if (composer11.T(changed5 & 1, (changed5 & 3) != 2)) {
                    // Builds a row node through the same g0 then l or q0 sequence as the box in
                    // mode 2, with the row policy from t1.y1_2.a and 18 and 13 padding.
                    l3.o_2 companion = l3.o_2.a;
                    l3.r_2 padded = t1.d_2.y(companion, 18, 13);
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer11, 48);
                    int keyHash2 = Long.hashCode(composer11.T);
                    x2.s1_2 localMap2 = composer11.m();
                    l3.r_2 materialized2 = l3.a_2.c(padded, composer11);
                    l4.j_2.V.getClass();
                    l4.h_2 factory2 = l4.i_2.b;
                    composer11.g0();
                    if (composer11.S) {
                        composer11.l(factory2);
                    } else {
                        composer11.q0();
                    }
                    x2.j_2.B(rowPolicy, l4.i_2.f, composer11);
                    x2.j_2.B(localMap2, l4.i_2.e, composer11);
                    x2.j_2.m(composer11, keyHash2, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer11);
                    x2.j_2.B(materialized2, l4.i_2.d, composer11);
                    l3.r_2 dotModifier = t1.d2_2.m(companion, 32);
                    c2.f_2 shape = c2.g_2.a;
                    long white = s3.w_2.d;
                    float f = 0;
                    // The 32-size round surface gets its content from
                    // ChatComposablesHolder.surfaceContent, and the zeros passed twice as f set
                    // both float arguments to 0.
                    u2.r7_2.a(dotModifier, shape, white, 0L, f, f, null, ChatComposablesHolder.surfaceContent, composer11, 12804486, 72);
                    // A 14-wide spacer separates the surface from the text.
                    t1.d_2.f(t1.d2_2.q(companion, 14), composer11);
                    long fontSize = a.a_2.A(16);
                    long lineHeight = a.a_2.A(19);
                    a5.l weight = a5.l.e;
                    // Text uses white color, size 16 and line height 19, with 2 and 1 in the slots
                    // that other modes also fill.
                    u2.z7_2.b(this.text, null, white, fontSize, null, weight, null, 0L, null, lineHeight, 2, false, 1, 0, null, composer11, 200064, 3126, 119762);
                    // Only q(true) follows, because this branch opened a node with g0 but no c0
                    // group.
                    composer11.q(true);
                } else {
                    composer11.W();
                }
                return Unit.INSTANCE;
            case 11:
                x2.s_2 composer12 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                AppActions.ActionLabel(this.text, composer12, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 12:
                x2.s_2 composer13 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                AppActions.ActionHint(this.text, composer13, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 13:
                x2.s_2 composer14 = (x2.s_2) obj;
                int changed6 = ((Number) obj2).intValue();
                if (composer14.T(changed6 & 1, (changed6 & 3) != 2)) {
                    // Passes 2 in two integer slots and leaves color, size and weight at their
                    // defaults.
                    u2.z7_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 2, false, 2, 0, null, composer14, 0, 3120, 120830);
                } else {
                    composer14.W();
                }
                return Unit.INSTANCE;
            case 14:
                x2.s_2 composer15 = (x2.s_2) obj;
                int changed7 = ((Number) obj2).intValue();
                if (composer15.T(changed7 & 1, (changed7 & 3) != 2)) {
                    // Passes only the text with every other argument at its default value.
                    u2.z7_2.b(this.text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer15, 0, 0, 131070);
                } else {
                    composer15.W();
                }
                return Unit.INSTANCE;
            case 15:
                x2.s_2 composer16 = (x2.s_2) obj;
                int changed8 = ((Number) obj2).intValue();
                if (composer16.T(changed8 & 1, (changed8 & 3) != 2)) {
                    // Small white text: size 11, line height 13, weight a5.l.v, padding 7 and 2,
                    // and 1 in the slot mode 13 sets to 2.
                    u2.z7_2.b(this.text, t1.d_2.y(l3.o_2.a, 7, 2), s3.w_2.d, a.a_2.A(11), null, a5.l.v, null, 0L, null, a.a_2.A(13), 0, false, 1, 0, null, composer16, 200112, 3078, 121808);
                } else {
                    composer16.W();
                }
                return Unit.INSTANCE;
            case 16:
                x2.s_2 composer17 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                AppActions.ActionCaption(this.text, composer17, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 17:
                x2.s_2 composer18 = (x2.s_2) obj;
                ((Number) obj2).intValue();
                ImageUtils2.ImageLabel(this.text, composer18, x2.j_2.G(1));
                return Unit.INSTANCE;
            default:
                x2.s_2 composer19 = (x2.s_2) obj;
                int changed9 = ((Number) obj2).intValue();
                if (composer19.T(changed9 & 1, (changed9 & 3) != 2)) {
                    l3.o_2 companion2 = l3.o_2.a;
                    // A circular background of the tinted s3.w_2.b color wraps a 33.20625-size
                    // box, into which a 20.55625-size white icon is centred.
                    l3.r_2 background = n1.m_2.g(t1.d2_2.m(companion2, (float) 33.20625d), s3.w_2.c(0.38f, s3.w_2.b), c2.g_2.a);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy2 = t1.p_2.d(l3.c_2.e, false);
                    int keyHash3 = Long.hashCode(composer19.T);
                    x2.s1_2 localMap3 = composer19.m();
                    l3.r_2 materialized3 = l3.a_2.c(background, composer19);
                    l4.j_2.V.getClass();
                    l4.h_2 factory3 = l4.i_2.b;
                    composer19.g0();
                    if (composer19.S) {
                        composer19.l(factory3);
                    } else {
                        composer19.q0();
                    }
                    x2.j_2.B(measurePolicy2, l4.i_2.f, composer19);
                    x2.j_2.B(localMap3, l4.i_2.e, composer19);
                    x2.j_2.m(composer19, keyHash3, l4.i_2.g);
                    x2.j_2.x(l4.i_2.h, composer19);
                    x2.j_2.B(materialized3, l4.i_2.d, composer19);
                    androidx.compose.ui.graphics.vector.ImageVector icon = pc.f_2.n();
                    long white2 = s3.w_2.d;
                    // The text goes in as the second argument beside the icon, with no visible
                    // text drawn in this mode.
                    u2.c2_2.b(icon, this.text, t1.d2_2.m(companion2, (float) 20.55625d), white2, composer19, 3456, 0);
                    composer19.q(true);
                } else {
                    composer19.W();
                }
                return Unit.INSTANCE;
        }
    }
}
