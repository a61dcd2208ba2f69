/*
 * Zero-argument action that calls a one-argument callback only when a condition holds. Variant 0
 * passes a text along, and variant 1 passes the negated flag; each constructor fixes its variant.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class ConditionalCallback implements Function0 {
    public final int variant;
    public final boolean flag;
    // Text for variant 0, a boolean state holder for variant 1
    public final Object value;
    public final Function1 callback;

    public ConditionalCallback(Function1 function1, boolean flag, x2.c1_2 state) {
        this.variant = 1;
        this.flag = flag;
        this.callback = function1;
        this.value = state;
    }

    public ConditionalCallback(boolean flag, String str, Function1 function1) {
        this.variant = 0;
        this.flag = flag;
        this.value = str;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                String str = (String) this.value;
                // Fires only when flag is false and the text is non-null and contains a
                // non-whitespace character. For example, "" and "  " do nothing, and flag true
                // blocks every text.
                if (!this.flag && str != null && !StringsKt.isBlank(str)) {
                    this.callback.invoke(str);
                }
                return Unit.INSTANCE;
            default:
                // Fires only while the held state is false and sends !flag, so flag true sends
                // false. A value that is not a Boolean makes the cast throw.
                if (!((Boolean) ((x2.c1_2) this.value).getValue()).booleanValue()) {
                    this.callback.invoke(Boolean.valueOf(!this.flag));
                }
                return Unit.INSTANCE;
        }
    }
}
