package app.chat;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import app.story.DeferredAction;

/**
 * Item body for a list of payment notifications (InvestNotificationRow, as DeferredAction kind 7 hands them on). The index argument picks the entry, and every row shares
 * one enabled flag and one click handler.
 */
public final class ListItemLambda2 implements Function4 {
    public final List items;
    public final boolean enabled;
    public final Function1 onItemClick;

    public ListItemLambda2(List items, Function1 onItemClick, boolean enabled) {
        this.items = items;
        this.enabled = enabled;
        this.onItemClick = onItemClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i;
        v1.c_2 lazyItemScope = (v1.c_2) obj;
        int intValue = ((Number) obj2).intValue();
        x2.s_2 composer = (x2.s_2) obj3;
        int intValue2 = ((Number) obj4).intValue();
        // Bits 1-2 and 4-5 are filled only while still zero. The scope check adds 4 or 2, and the
        // index check adds 32 or 16.
        if ((intValue2 & 6) == 0) {
            if (composer.g(lazyItemScope)) {
                i = 4;
            } else {
                i = 2;
            }
            intValue2 |= i;
        }
        if ((intValue2 & 48) == 0) {
            if (composer.e(intValue)) {
                i = 32;
            } else {
                i = 16;
            }
            intValue2 |= i;
        }
        // The gate masks bits 0, 1, 4 and 7 (147). Only 146, which is 2|16|128 with bit 0 clear,
        // passes false.
        if (composer.T(intValue2 & 1, (intValue2 & 147) != 146)) {
            // The index must lie within items, or List.get throws IndexOutOfBoundsException. Every
            // element must be an InvestNotificationRow (DeferredAction kind 7 casts it so).
            InvestNotificationRow paymentDetails = (InvestNotificationRow) this.items.get(intValue);
            composer.c0(-785953862);
            boolean enabled = this.enabled;
            Function1 function1 = this.onItemClick;
            // The row callback is rebuilt when either the handler or this row's item changes.
            boolean changed = composer.g(function1) | composer.g(paymentDetails);
            Object remembered = composer.Q();
            if (changed || remembered == x2.o_2.a) {
                DeferredAction deferredAction = new DeferredAction(7, function1, paymentDetails);
                composer.n0(deferredAction);
                remembered = deferredAction;
            }
            PaymentUtils.PaymentDetailsItem(paymentDetails, enabled, (Function0) remembered, composer, 0);
            composer.q(false);
        } else {
            composer.W();
        }
        return Unit.INSTANCE;
    }
}
