/*
 * Supplies an initial value chosen by mode when invoked with no arguments. Most modes return
 * `x2.j_2.s` applied to `Boolean.FALSE`, an empty string, the integer 0 or null; the rest return
 * `Unit.INSTANCE`. The constructor only records mode, so one class serves every default and the
 * result depends on nothing else.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DefaultValueProvider implements Function0 {
    /**
     * Not range-checked: any value outside 0 to 28 falls to the default case and yields
     * `Unit.INSTANCE`.
     */
    public final int mode;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            // Groups by case: FALSE for 0, 1, 6, 7, 9 to 14, 17, 19 to 21 and 24 to 26; the empty
            // string for 4, 15 and 22; 0 for 8, 23 and 27; null for 18; Unit for 2, 3, 5, 16 and
            // 28.
            case 0:
                return x2.j_2.s(Boolean.FALSE);
            case 1:
                return x2.j_2.s(Boolean.FALSE);
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return x2.j_2.s("");
            case 5:
                return Unit.INSTANCE;
            case 6:
                return x2.j_2.s(Boolean.FALSE);
            case 7:
                return x2.j_2.s(Boolean.FALSE);
            case 8:
                return x2.j_2.s(0);
            case 9:
                return x2.j_2.s(Boolean.FALSE);
            case 10:
                return x2.j_2.s(Boolean.FALSE);
            case 11:
                return x2.j_2.s(Boolean.FALSE);
            case 12:
                return x2.j_2.s(Boolean.FALSE);
            case 13:
                return x2.j_2.s(Boolean.FALSE);
            case 14:
                return x2.j_2.s(Boolean.FALSE);
            case 15:
                return x2.j_2.s("");
            case 16:
                return Unit.INSTANCE;
            case 17:
                return x2.j_2.s(Boolean.FALSE);
            case 18:
                return x2.j_2.s(null);
            case 19:
                return x2.j_2.s(Boolean.FALSE);
            case 20:
                return x2.j_2.s(Boolean.FALSE);
            case 21:
                return x2.j_2.s(Boolean.FALSE);
            case 22:
                return x2.j_2.s("");
            case 23:
                return x2.j_2.s(0);
            case 24:
                return x2.j_2.s(Boolean.FALSE);
            case 25:
                return x2.j_2.s(Boolean.FALSE);
            case 26:
                return x2.j_2.s(Boolean.FALSE);
            case 27:
                return x2.j_2.s(0);
            case 28:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }

    public DefaultValueProvider(int mode) {
        super();
        this.mode = mode;
    }
}
