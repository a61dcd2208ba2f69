/*
 * Wraps an InvestWithdrawalRequestRow and a Function1 as a no-argument function. Calling invoke()
 * later passes the stored row to the stored action and returns Unit.INSTANCE.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker2 implements Function0 {
    public final int caseId;
    public final Function1 action;
    public final InvestWithdrawalRequestRow item;

    public ActionInvoker2(Function1 function, InvestWithdrawalRequestRow item, int id) {
        caseId = id;
        action = function;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Every caseId, including values other than 0 and 1, runs the same call, so caseId has no
        // effect on the result.
        switch (caseId) {
            case 0:
                {
                    action.invoke(item);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    action.invoke(item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    action.invoke(item);
                    return Unit.INSTANCE;
                }
        }
    }
}
