/*
 * When composer.T allows, a layout node is opened, given its policy, locals, hash and modifiers,
 * filled by three AppActions.summaryRow calls and closed. Otherwise composer.W skips the group.
 * The amounts come from the payment and from the two double fields.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Column listing the amount payable, the network fee and the amount to be received, in USDT.
public final class AmountSummaryContent implements Function2 {
    public final InvestDepositPayment summary;
    /**
     * Shown on the Network fee row, not on the payable row.
     */
    public final double amountPayable;
    public final double amountReceived;
    /**
     * Only its color is read, for the received row.
     */
    public final Network2 textStyle;

    public AmountSummaryContent(InvestDepositPayment summary, double amountPayable, double amountReceived, Network2 textStyle) {
        this.summary = summary;
        this.amountPayable = amountPayable;
        this.amountReceived = amountReceived;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        x2.s_2 composer = (x2.s_2) composerObject;
        int changed = (Integer) changedObject;
        // Gets bit 0 of changed and whether the low two bits differ from 2; changed = 2 passes
        // false as the second argument.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            l3.r_2 modifierY = t1.d_2.y(l3.o_2.a, 13, 11);
            t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.g(7), l3.c_2.m, composer, 6);
            int hashCode = Long.hashCode(composer.T);
            x2.s1_2 locals = composer.m();
            l3.r_2 modifierC = l3.a_2.c(modifierY, composer);
            l4.j_2.V.getClass();
            l4.h_2 ctor = l4.i_2.b;
            // Everything up to composer.q(true) applies to the node opened here, so the setters
            // must stay between these two calls.
            composer.g0();
            if (composer.S) {
                composer.l(ctor);
            } else {
                composer.q0();
            }
            l4.g_2 setFactory = l4.i_2.f;
            x2.j_2.B(columnPolicy, setFactory, composer);
            l4.g_2 setLocals = l4.i_2.e;
            x2.j_2.B(locals, setLocals, composer);
            l4.g_2 setHash = l4.i_2.g;
            x2.j_2.m(composer, Integer.valueOf(hashCode), setHash);
            l4.d_2 setModifier = l4.i_2.h;
            x2.j_2.x(setModifier, composer);
            l4.g_2 setMaterialized = l4.i_2.d;
            x2.j_2.B(modifierC, setMaterialized, composer);
            // The payable row reads the payment's payAmount, not the amountPayable field. Each amount goes
            // through formatAmount before the " USDT" suffix.
            AppActions.summaryRow("Amount payable", android.support.v4.media.session.a_2.o(AppActions.formatAmount(this.summary.getPayAmount()), " USDT"), 0L, null, composer, 6, 12);
            AppActions.summaryRow("Network fee", android.support.v4.media.session.a_2.o(AppActions.formatAmount(this.amountPayable), " USDT"), 0L, null, composer, 6, 12);
            // Unlike the first two rows, this one passes textStyle's color, a5.l.v and the flags
            // 3078 and 0 where they pass 0L, null, 6 and 12.
            AppActions.summaryRow("Amount to be received", android.support.v4.media.session.a_2.o(AppActions.formatAmount(this.amountReceived), " USDT"), this.textStyle.color, a5.l.v, composer, 3078, 0);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
