/*
 * Draws a full-size scrim that calls onClick when tapped, with a rounded card on top. The card's
 * content is a WalletBalanceSection built from the remaining fields. The scrim's opacity and the
 * card's shadow both depend on dark. The card has its own click action, obtained through the
 * composer, and its body is wrapped by f3.t_2.d under a fixed key. When the changed-flags check
 * fails, the whole tree is skipped through composer.W().
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ReceiptSummaryContent implements Function2 {
    public final boolean dark;
    public final Function0 onClick;
    public final long background;
    public final long contentColor;
    public final long borderColor;
    public final long textColor;
    public final x2.c1_2 amountState;
    public final long tint;
    public final x2.c1_2 feeState;
    public final Double amount;
    public final Function2 content;

    public ReceiptSummaryContent(boolean dark, Function0 onClick, long background, long contentColor, long borderColor, long textColor, x2.c1_2 amountState, long tint, x2.c1_2 feeState, Double amount, Function2 content) {
        this.dark = dark;
        this.onClick = onClick;
        this.background = background;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.textColor = textColor;
        this.amountState = amountState;
        this.tint = tint;
        this.feeState = feeState;
        this.amount = amount;
        this.content = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            boolean dark = this.dark;
            // Scrim opacity is 0.42 when dark and 0.28 otherwise, applied to s3.w_2.b through
            // s3.w_2.c.
            float alpha = dark ? 0.42f : 0.28f;
            t1.g0 fillSize = t1.d2_2.c;
            long baseColor = s3.w_2.b;
            l3.r_2 scrim = n1.m_2.g(fillSize, s3.w_2.c(alpha, baseColor), s3.d0_2.b);
            Object remembered = composer.Q();
            Object empty = x2.o_2.a;
            // A new interaction source is created with kotlin.collections.c_2.t only when Q()
            // yields x2.o_2.a; otherwise the value Q() returned is used.
            r1.l interactionSource = (r1.l) (remembered == empty ? kotlin.collections.c_2.t(composer) : remembered);
            l3.r_2 clickable = n1.w_2.a(scrim, interactionSource, null, false, null, this.onClick, 28);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = t1.p_2.d(l3.c_2.e, false);
            int keyHash = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.r_2 materialized = l3.a_2.c(clickable, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            // The node is created via l when composer.S is set and via q0 otherwise. Then the
            // policy, local map, key hash and modifier are applied. q(true) at the end closes this
            // node after the card.
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(measurePolicy, l4.i_2.f, composer);
            x2.j_2.B(localMap, l4.i_2.e, composer);
            x2.j_2.m(composer, keyHash, l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(materialized, l4.i_2.d, composer);
            l3.r_2 cardModifier = t1.d2_2.d(t1.d_2.z(l3.o_2.a, 24, 0.0f, 2), 1.0f);
            Object remembered2 = composer.Q();
            r1.l cardInteraction = (r1.l) (remembered2 == empty ? kotlin.collections.c_2.t(composer) : remembered2);
            Object cardClick = composer.Q();
            if (cardClick == empty) {
                // Created only when Q() yields x2.o_2.a and then passed to composer.n0; otherwise
                // the object Q() returned is used as the card's click action.
                cardClick = new SimpleAction(7);
                composer.n0(cardClick);
            }
            l3.r_2 cardClickable = n1.w_2.a(cardModifier, cardInteraction, null, false, null, (Function0) cardClick, 28);
            c2.f_2 shape = c2.g_2.a(28);
            // No shadow when dark, elevation 10 otherwise.
            float shadowElevation = dark ? 0 : 10;
            // onClick is handed to the section as well as to the scrim.
            WalletBalanceSection walletBalanceSection = new WalletBalanceSection(this.contentColor, dark, this.borderColor, this.textColor, this.amountState, this.tint, this.feeState, this.onClick, this.amount, this.content);
            f3.s_2 body = f3.t_2.d(-375010588, walletBalanceSection, composer);
            // The card takes background as its color, along with the corner shape of 28 and the
            // elevation chosen above.
            u2.r7_2.a(cardClickable, shape, this.background, 0L, 0, shadowElevation, null, body, composer, 12607488, 72);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
