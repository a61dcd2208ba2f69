/*
 * Packs the arguments of one of four composable calls into a single two-argument function, with
 * kind selecting which call invoke makes. Each constructor fixes kind and fills the shared untyped
 * fields data, extra and onClick with the types its case casts back. Kind 0 renders
 * ListDefaults.SelectionChips, 1 EconomicCalendarKt.showLabeledValue, 2
 * AppActions.WithdrawalRequestRow and 3 ImageUtils2.CountButton.
 */
package app.chat;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambdaWrapper implements Function2 {
    /**
     * data, extra and onClick change meaning with kind; for example, extra is a Function1 in kinds
     * 0 and 2, a String label in kind 1 and an l3.r_2 in kind 3.
     */
    public final Object data;
    public final boolean flag;
    public final Object extra;
    public final Object onClick;
    /**
     * For kinds 0 to 2 this value is OR-ed with 1 before x2.j_2.G; in kind 3 it is passed instead
     * as CountButton's first argument.
     */
    public final int changed;
    public final int kind;

    public ContentLambdaWrapper(Set data, boolean flag, Function1 extra, Function0 onClick, int changed) {
        this.kind = 0;
        this.data = data;
        this.flag = flag;
        this.extra = extra;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object intChanged) {
        // The casts succeed only because each constructor sets kind together with matching field
        // types; pairing a kind with fields of other types would throw ClassCastException here,
        // not at construction.
        switch (kind) {
            case 0:
                Set keys = (Set) data;
                boolean focusable = flag;
                Function1 onClick1 = (Function1) extra;
                Function0 modifier = (Function0) onClick;
                x2.s_2 composer2 = (x2.s_2) composer;
                ((Integer) intChanged).intValue();
                int changed1 = x2.j_2.G(changed | 1);
                ListDefaults.SelectionChips(keys, focusable, onClick1, modifier, composer2, changed1);
                return Unit.INSTANCE;
            case 1:
                l3.r_2 text = (l3.r_2) data;
                String label = (String) extra;
                String value = (String) onClick;
                boolean enabled = flag;
                x2.s_2 composer3 = (x2.s_2) composer;
                ((Integer) intChanged).getClass();
                int changed2 = x2.j_2.G(changed | 1);
                EconomicCalendarKt.showLabeledValue(text, label, value, enabled, composer3, changed2);
                return Unit.INSTANCE;
            case 2:
                InvestWithdrawalRequestRow status = (InvestWithdrawalRequestRow) data;
                boolean onAccept = flag;
                // Kind 2 passes onClick third and extra fourth to WithdrawalRequestRow, the same
                // order as its constructor's parameters.
                Function0 onReject = (Function0) onClick;
                Function1 modifier1 = (Function1) extra;
                x2.s_2 composer4 = (x2.s_2) composer;
                ((Integer) intChanged).intValue();
                int changedInt = x2.j_2.G(changed | 1);
                AppActions.WithdrawalRequestRow(status, onAccept, onReject, modifier1, composer4, changedInt);
                return Unit.INSTANCE;
            default:
                Function0 content = (Function0) onClick;
                Function0 action = (Function0) data;
                l3.r_2 modifier2 = (l3.r_2) extra;
                x2.s_2 composer5 = (x2.s_2) composer;
                ((Integer) intChanged).getClass();
                // Here x2.j_2.G receives the constant 1, while the changed field goes to
                // CountButton as its first argument.
                int changed3 = x2.j_2.G(1);
                ImageUtils2.CountButton(changed, flag, content, action, modifier2, composer5, changed3);
                return Unit.INSTANCE;
        }
    }

    public ContentLambdaWrapper(l3.r_2 data, String extra, String onClick, boolean flag, int changed) {
        this.kind = 1;
        this.data = data;
        this.extra = extra;
        this.onClick = onClick;
        this.flag = flag;
        this.changed = changed;
    }

    public ContentLambdaWrapper(InvestWithdrawalRequestRow data, boolean flag, Function0 onClick, Function1 extra, int changed) {
        this.kind = 2;
        this.data = data;
        this.flag = flag;
        this.onClick = onClick;
        this.extra = extra;
        this.changed = changed;
    }

    public ContentLambdaWrapper(int changed, boolean flag, Function0 onClick, Function0 data, l3.r_2 extra, int i) {
        this.kind = 3;
        this.changed = changed;
        this.flag = flag;
        this.onClick = onClick;
        this.data = data;
        this.extra = extra;
    }
}
