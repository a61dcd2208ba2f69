/*
 * Captures a withdrawal request row, two booleans, four callbacks and two ints, so that invoking
 * it with a composer re-issues AppActions.WithdrawalRequestItem with those values.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ParamsLambda implements Function2 {
    public final InvestWithdrawalRequestRow params;
    public final boolean selected;
    public final boolean enabled;
    public final Function0 onFirst;
    public final Function0 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final int startIndex;
    public final int endIndex;

    public ParamsLambda(InvestWithdrawalRequestRow params, boolean selected, boolean enabled, Function0 onFirst, Function0 onSecond, Function0 onThird, Function0 onFourth, int startIndex, int endIndex) {
        this.params = params;
        this.selected = selected;
        this.enabled = enabled;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        x2.s_2 composer = (x2.s_2) a1;
        int n = ((Number) a2).intValue();
        // startIndex has its lowest bit set before going through x2.j_2.G, so 4 becomes 5 and 5
        // stays 5. endIndex goes in untouched as the last argument.
        int i = x2.j_2.G(startIndex | 1);
        AppActions.WithdrawalRequestItem(this.params, this.selected, this.enabled, this.onFirst, this.onSecond, this.onThird, this.onFourth, composer, i, endIndex);
        return Unit.INSTANCE;
    }
}
