/*
 * Adapts one of three AppActions text-action renderers to the two-argument Kotlin function
 * interface. A label and its click and change callbacks are stored, then passed along with the
 * composer when the object is invoked. The integer second argument is unboxed and otherwise
 * ignored.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionContent implements Function2 {
    /**
     * Selects the renderer in invoke: 0 calls TextActionRow, 1 calls TextActionField, and any
     * other value calls TextActionItem.
     */
    public final int kind;
    public final String label;
    public final Function0 onClick;
    public final Function1 onChange;

    public ActionContent(String str, Function0 function0, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.label = str;
        this.onClick = function0;
        this.onChange = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                AppActions.TextActionRow(this.label, this.onClick, this.onChange, composer, x2.j_2.G(1));
                return Unit.INSTANCE;
            case 1:
                AppActions.TextActionField(this.label, this.onClick, this.onChange, composer, x2.j_2.G(1));
                return Unit.INSTANCE;
            default:
                AppActions.TextActionItem(this.label, this.onClick, this.onChange, composer, x2.j_2.G(1));
                return Unit.INSTANCE;
        }
    }
}
