/*
 * Draws one of two wallet UI pieces, chosen by mode, which is fixed by the constructor used. The
 * (onClick, accentColor, selected) constructor gives mode 0, and the (onClick, selected,
 * accentColor) constructor gives mode 1. Mode 0 lays out a column with a header row (badge,
 * spacer, and a weighted title column with two text lines), two body paragraphs, and a full-width
 * rounded surface that runs onClick. Mode 1 passes onClick and the inverse of selected to a single
 * u2.c5_2.g call. In both modes the composer arrives as the first argument, and selected raises
 * the opacity values paired with accentColor.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;

public final class WalletGuideLambda implements Function2 {
    /**
     * Only 0 or 1 is ever assigned. 0 takes the first case, and every other value takes the
     * default branch.
     */
    public final int mode;
    public final Function0 onClick;
    public final long accentColor;
    public final boolean selected;

    /**
     * This overload and the one at the end differ only in the order of the long and boolean
     * parameters, and that order alone decides the mode.
     */
    public WalletGuideLambda(Function0 onClick, long accentColor, boolean selected) {
        this.mode = 0;
        this.onClick = onClick;
        this.accentColor = accentColor;
        this.selected = selected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = (Integer) obj2;
                // If the check fails, the card is skipped entirely and only composer.W runs.
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    l3.o_2 companion = l3.o_2.a;
                    // The outer column uses padding 15 and child spacing 10, slightly tighter than
                    // the wallet content's 16 and 14.
                    l3.r_2 padding = t1.d_2.x(companion, 15);
                    t1.h_2 spacing = t1.j_2.g(10);
                    l3.h_2 start = l3.c_2.m;
                    t1.y_2 columnPolicy = t1.x_2.a(spacing, start, composer, 6);
                    int hashCode = Long.hashCode(composer.T);
                    x2.s1_2 localMap = composer.m();
                    l3.r_2 modifier = l3.a_2.c(padding, composer);
                    l4.j_2.V.getClass();
                    l4.h_2 nodeFactory = l4.i_2.b;
                    // This opens the outer column. The q(true) after the action surface must stay
                    // paired with it.
                    composer.g0();
                    // Create the layout node on first composition, reuse it afterwards
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    l4.g_2 setPolicy = l4.i_2.f;
                    x2.j_2.B(columnPolicy, setPolicy, composer);
                    l4.g_2 setLocalMap = l4.i_2.e;
                    x2.j_2.B(localMap, setLocalMap, composer);
                    l4.g_2 setHash = l4.i_2.g;
                    x2.j_2.m(composer, Integer.valueOf(hashCode), setHash);
                    l4.d_2 applyNode = l4.i_2.h;
                    x2.j_2.x(applyNode, composer);
                    l4.g_2 setModifier = l4.i_2.d;
                    x2.j_2.B(modifier, setModifier, composer);
                    // Header row: icon badge next to title and subtitle
                    t1.z1_2 rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48);
                    int hashCode1 = Long.hashCode(composer.T);
                    x2.s1_2 rowLocalMap = composer.m();
                    l3.r_2 rowModifier = l3.a_2.c(companion, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(rowPolicy, setPolicy, composer);
                    x2.j_2.B(rowLocalMap, setLocalMap, composer);
                    // The kotlin.collections.c_2.v call takes the row's hash, set-hash slot and
                    // apply step in one call, in place of the separate m and x calls used for the
                    // outer column.
                    kotlin.collections.c_2.v(hashCode1, composer, setHash, composer, applyNode);
                    x2.j_2.B(rowModifier, setModifier, composer);
                    // The badge is 38 square with corner 14, and its content is built from
                    // ProgramScreenContent with the accent color.
                    l3.r_2 badgeModifier = t1.d2_2.m(companion, 38);
                    c2.f_2 badgeShape = c2.g_2.a(14);
                    boolean selected = this.selected;
                    // For example, selected true gives 0.2 and false gives 0.13, so the badge gets
                    // more opacity when selected.
                    float badgeAlpha = selected ? 0.2F : 0.13F;
                    long accentColor = this.accentColor;
                    u2.r7_2.a(badgeModifier, badgeShape, s3.w_2.c(badgeAlpha, accentColor), 0L, 0.0F, 0.0F, null,
                            f3.t_2.d(-1751196299, new ProgramScreenContent(accentColor, 14), composer), composer, 12582918, 120);
                    // A fixed gap of 11 separates the badge from the title column.
                    t1.d_2.f(t1.d2_2.q(companion, 11), composer);
                    if (!(1.0F > 0.0)) {
                        u1.a_2.a("invalid weight; must be greater than zero");
                    }
                    // The weight is 1.0. Capping it at Float.MAX_VALUE leaves 1.0 unchanged, so
                    // the title column takes the row's remaining width.
                    t1.h1_2 weightModifier = new t1.h1_2(RangesKt.coerceAtMost(1.0F, Float.MAX_VALUE), true);
                    t1.y_2 titlePolicy = t1.x_2.a(t1.j_2.c, start, composer, 0);
                    int hashCode2 = Long.hashCode(composer.T);
                    x2.s1_2 titleLocalMap = composer.m();
                    l3.r_2 titleModifier = l3.a_2.c(weightModifier, composer);
                    composer.g0();
                    if (composer.S) {
                        composer.l(nodeFactory);
                    } else {
                        composer.q0();
                    }
                    x2.j_2.B(titlePolicy, setPolicy, composer);
                    x2.j_2.B(titleLocalMap, setLocalMap, composer);
                    kotlin.collections.c_2.v(hashCode2, composer, setHash, composer, applyNode);
                    x2.j_2.B(titleModifier, setModifier, composer);
                    x2.e3_2 colorSchemeLocal = u2.z0_2.a;
                    long titleColor = ((u2.x0_2) composer.k(colorSchemeLocal)).q;
                    long titleSize = a.a_2.A(15);
                    long titleLineHeight = a.a_2.A(19);
                    // The title uses size 15 on line height 19, and the subtitle below uses 12 on
                    // 16. Both take their colors from the scheme read through u2.z0_2.a.
                    u2.z7_2.b("Wallet guide", null, titleColor, titleSize, null, a5.l.v, null, 0L, null, titleLineHeight, 0, false, 0, 0, null,
                            composer, 199686, 6, 130002);
                    u2.z7_2.b("Hybrid USDT wallet", null, ((u2.x0_2) composer.k(colorSchemeLocal)).s, a.a_2.A(12), null, null, null, 0L,
                            null, a.a_2.A(16), 0, false, 0, 0, null, composer, 3078, 6, 130034);
                    // These two calls close the title column and then the header row, in the
                    // reverse order of their opening. Adding or removing a container above needs a
                    // matching change here.
                    composer.q(true);
                    composer.q(true);
                    long bodyColor = ((u2.x0_2) composer.k(colorSchemeLocal)).q;
                    long bodySize = a.a_2.A(13);
                    long bodyLineHeight = a.a_2.A(19);
                    // Both paragraphs use size 13 and line height 19. Only the first passes
                    // a5.l.f.
                    u2.z7_2.b("This wallet can be used to buy any ACMEX product, including the 10X Program, Lifetime FX Signals VIP, and the Auto Trendline Breakout TradingView Indicator in Lite or Full versions.",
                            null, bodyColor, bodySize, null, a5.l.f, null, 0L, null, bodyLineHeight, 0, false, 0, 0, null, composer, 199686, 6,
                            130002);
                    u2.z7_2.b("This wallet is a hybrid wallet means it has credit based usdt  system and payment acceptance ability . where it is able to receive payments normally , In order to request 10x profit withdrawal obtain the equivalent credit first from admin  , Admin will need to approve the withdrawal which will deduct your usdt credits , then admin will copy the address that you pasted and  send Usdt  from their bitget or binance or trust wallet to finalize the withdrawal . credit based system eases out handling large volume of 10x withdrawals and enhances security  .",
                            null, ((u2.x0_2) composer.k(colorSchemeLocal)).q, a.a_2.A(13), null, null, null, 0L, null, a.a_2.A(19), 0,
                            false, 0, 0, null, composer, 3078, 6, 130034);
                    l3.r_2 fullWidth = t1.d2_2.d(companion, 1.0F);
                    // The same radius of 17 is used for the clip and for the surface shape, so the
                    // clickable area matches the drawn corners.
                    float cornerRadius = 17;
                    // For example, with selected false the fill opacity is 0.11 and the 1-wide
                    // border uses 0.22. With selected true they become 0.18 and 0.32.
                    u2.r7_2.a(n1.w_2.b(p3.g_2.c(fullWidth, c2.g_2.a(cornerRadius)), false, null, null, this.onClick, 15), c2.g_2.a(cornerRadius),
                            s3.w_2.c(selected ? 0.18F : 0.11F, accentColor), 0L, 0.0F, 0.0F,
                            n1.m_2.a(1, s3.w_2.c(selected ? 0.32F : 0.22F, accentColor)),
                            f3.t_2.d(616422681, new ProgramScreenContent(accentColor, 15), composer), composer, 12582912, 56);
                    // Closes the outer column opened before the header row.
                    composer.q(true);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer = (x2.s_2) obj;
                int intValue = (Integer) obj2;
                if (composer.T(intValue & 1, (intValue & 3) != 2)) {
                    // enabled is the inverse of selected, so passing selected true hands false to
                    // u2.c5_2.g.
                    boolean enabled = !this.selected;
                    // The content is built from MessageActionLambda with the accent color. This
                    // branch draws no layout of its own and only makes the single call that
                    // follows.
                    f3.s_2 content = f3.t_2.d(-1870208084, new MessageActionLambda(this.accentColor, 14, (byte) 0), composer);
                    u2.c5_2.g(this.onClick, null, enabled, null, null, content, composer, 196608, 26);
                } else {
                    composer.W();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This overload sets mode 1. Passing the boolean before the color selects it.
     */
    public WalletGuideLambda(Function0 onClick, boolean selected, long accentColor) {
        this.mode = 1;
        this.onClick = onClick;
        this.selected = selected;
        this.accentColor = accentColor;
    }
}
