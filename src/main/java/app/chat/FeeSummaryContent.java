/*
 * Renders a three-row fee breakdown: the payable amount, a fixed network fee and the amount to be
 * received. Each row is formatted by AppActions.formatUsdt with " USDT" appended. The rows are
 * emitted inside one layout node built through the composer. When the check on the changed flags
 * fails, the body is skipped and composer.W() runs instead.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FeeSummaryContent implements Function2 {
    public final double amount;
    public final double receivedAmount;

    public FeeSummaryContent(double amount, double receivedAmount) {
        this.amount = amount;
        this.receivedAmount = receivedAmount;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        x2.s_2 composer = (x2.s_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The low bit of changed and whether changed & 3 differs from 2 are the two inputs to the
        // check; when it returns false nothing below is emitted.
        if (composer.T(changed & 1, (changed & 3) != 2)) {
            double amount = this.amount;
            l3.r_2 padded = t1.d_2.y(l3.o_2.a, 13, 11);
            t1.y_2 columnPolicy = t1.x_2.a(t1.j_2.g(7), l3.c_2.m, composer, 6);
            int keyHash = Long.hashCode(composer.T);
            x2.s1_2 localMap = composer.m();
            l3.r_2 materialized = l3.a_2.c(padded, composer);
            l4.j_2.V.getClass();
            l4.h_2 nodeFactory = l4.i_2.b;
            // The node is created via l when composer.S is set and via q0 otherwise. The next five
            // calls apply the column policy, local map, key hash and modifier to it, and q(true)
            // closes it after the rows.
            composer.g0();
            if (composer.S) {
                composer.l(nodeFactory);
            } else {
                composer.q0();
            }
            x2.j_2.B(columnPolicy, l4.i_2.f, composer);
            x2.j_2.B(localMap, l4.i_2.e, composer);
            x2.j_2.m(composer, keyHash, l4.i_2.g);
            x2.j_2.x(l4.i_2.h, composer);
            x2.j_2.B(materialized, l4.i_2.d, composer);
            long unset = 0;
            AppActions.summaryRow("Amount payable", android.support.v4.media.session.a_2.o(AppActions.formatUsdt(amount), " USDT"), unset, null, composer, 6, 12);
            // The fee is the constant 8.7; receivedAmount is supplied by the caller rather than
            // derived here from amount and this fee.
            AppActions.summaryRow("Network fee", android.support.v4.media.session.a_2.o(AppActions.formatUsdt(8.7d), " USDT"), unset, null, composer, 6, 12);
            AppActions.summaryRow("Amount to be received", android.support.v4.media.session.a_2.o(AppActions.formatUsdt(this.receivedAmount), " USDT"), unset, null, composer, 6, 12);
            composer.q(true);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
