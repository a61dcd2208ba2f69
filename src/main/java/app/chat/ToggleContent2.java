/*
 * Replays a stored AppActions.ToggleSettings call with the checked flag, fraction flag, value and
 * three callbacks. Only invoke's first argument is used.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleContent2 implements Function2 {

    public final boolean checked;
    public final boolean fraction;
    public final float value;
    public final Function1 onChecked;
    public final Function1 onError;
    public final Function1 onValue;

    public ToggleContent2(boolean checked, boolean fraction, float value, Function1 onChecked, Function1 onError, Function1 onValue, int n) {
        this.checked = checked;
        this.fraction = fraction;
        this.value = value;
        this.onChecked = onChecked;
        this.onError = onError;
        this.onValue = onValue;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.s_2 composer = (x2.s_2)object;
        // The flag word is the constant 1 passed to x2.j_2.G, so every invoke passes the same
        // value.
        int n = x2.j_2.G(1);
        AppActions.ToggleSettings(checked, fraction, value, onChecked, onError, onValue, composer, n);
        return Unit.INSTANCE;
    }
}
