/*
 * A Function0 whose `kind`, fixed at construction, picks one starting value. Most kinds return
 * that value wrapped by x2.j_2.s; a few return Unit.INSTANCE instead. The mapping is a flat switch
 * with no shared state between calls.
 */
package app.chat;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ConstantProvider implements Function0 {
    public final int kind;

    /**
     * Any int is accepted. Values outside 0 to 28 fall to the default and get x2.j_2.s("").
     */
    public ConstantProvider(int kind) {
        this.kind = kind;
    }

    // Supplies the initial value for each kind of remembered state.
    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return x2.j_2.s("");
            case 1:
                return x2.j_2.s(Boolean.FALSE);
            case 2:
                return x2.j_2.s("");
            case 3:
                return x2.j_2.s("");
            case 4:
                return x2.j_2.s(Boolean.FALSE);
            case 5:
                return x2.j_2.s(Boolean.FALSE);
            case 6:
                return x2.j_2.s(Boolean.FALSE);
            case 7:
                return x2.j_2.s(Boolean.FALSE);
            case 8:
                // Kinds 8 and 18 wrap null rather than a string or boolean, so code reading that
                // value must handle null.
                return x2.j_2.s(null);
            case 9:
                return x2.j_2.s(Boolean.FALSE);
            case 10:
                return x2.j_2.s(Boolean.FALSE);
            case 11:
                return x2.j_2.s(Boolean.FALSE);
            case 12:
                return x2.j_2.s("");
            case 13:
                return x2.j_2.s("");
            case 14:
                return x2.j_2.s(Boolean.FALSE);
            case 15:
                // Kinds 15 and 17 start from the non-empty strings "1.00" and "10"; every other
                // string kind starts from "".
                return x2.j_2.s("1.00");
            case 16:
                return x2.j_2.s("");
            case 17:
                return x2.j_2.s("10");
            case 18:
                return x2.j_2.s(null);
            case 19:
                // Kinds 19, 21, 22 and 26 return Unit.INSTANCE directly without calling x2.j_2.s.
                return Unit.INSTANCE;
            case 20:
                return x2.j_2.s("");
            case 21:
                return Unit.INSTANCE;
            case 22:
                return Unit.INSTANCE;
            case 23:
                return x2.j_2.s(Boolean.FALSE);
            case 24:
                return x2.j_2.s(Boolean.FALSE);
            case 25:
                return x2.j_2.s(Boolean.FALSE);
            case 26:
                return Unit.INSTANCE;
            case 27:
                // Kind 27 starts from the boxed Integer 0, and kind 28 from Kotlin's empty list.
                return x2.j_2.s(0);
            case 28:
                return x2.j_2.s(CollectionsKt.emptyList());
            default:
                return x2.j_2.s("");
        }
    }
}
