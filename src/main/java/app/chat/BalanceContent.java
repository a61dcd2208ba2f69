/*
 * Shows one small status text. A positive balance is formatted by AppActions.formatAmount with "
 * pending" appended. Any other value shows "Secure".
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BalanceContent implements Function2 {

    public final double balance;

    public BalanceContent(double balance) {
        this.balance = balance;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.s_2 composer = (x2.s_2)object;
        int n = (Integer)object2;
        if (composer.T(n & 1, (n & 3) != 2)) {
            double amount = this.balance;
            // Only values above zero count. For example, 0.0, -5.0 and NaN all give "Secure",
            // while 12.5 gives the formatted amount plus " pending".
            String text = amount > 0.0 ? AppActions.formatAmount(amount).concat(" pending") : "Secure";
            long color = s3.w_2.d;
            long fontSize = a.a_2.A(12);
            a5.l fontWeight = a5.l.f;
            u2.z7_2.b(text, t1.d_2.y(l3.o_2.a, 12, 7), color, fontSize, null, fontWeight, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    200112, 0, 131024);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
