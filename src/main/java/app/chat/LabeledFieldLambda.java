package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Holds the arguments for one AppActions.BalanceHeader call and replays them with G(1). amount is
 * a boxed Double and is passed on unchanged, null included.
 */
public final class LabeledFieldLambda implements Function2 {
    public final boolean isVisible;
    public final double startValue;
    public final double endValue;
    public final String label;
    public final WalletMarketQuote stateHolder;
    public final Double amount;

    public LabeledFieldLambda(boolean isVisible, double startValue, double endValue, String label, WalletMarketQuote stateHolder, Double amount, int flags) {
        this.isVisible = isVisible;
        this.startValue = startValue;
        this.endValue = endValue;
        this.label = label;
        this.stateHolder = stateHolder;
        this.amount = amount;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // The Integer cast throws if the second argument is not an Integer. Its value is otherwise
        // ignored.
        x2.s_2 composer = (x2.s_2) o;
        ((Integer) o1).getClass();
        int changed = x2.j_2.G(1);
        AppActions.BalanceHeader(isVisible, startValue, this.endValue, label, stateHolder, amount, composer, changed);
        return Unit.INSTANCE;
    }
}
