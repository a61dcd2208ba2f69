/*
 * Replays a stored AppActions.ValueSlider call with the captured value, enabled flag and three
 * callbacks for value change, start and end. invoke uses only its first argument and returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {

    public final float value;
    public final boolean enabled;
    public final Function1 onValueChange;
    public final Function0 onStart;
    public final Function0 onEnd;
    public final int flags;

    public SliderContent(float value, boolean enabled, Function1 onValueChange, Function0 onStart, Function0 onEnd, int flags) {
        this.value = value;
        this.enabled = enabled;
        this.onValueChange = onValueChange;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        x2.s_2 composer = (x2.s_2)object;
        // flags gets its low bit forced on before x2.j_2.G, so 4 becomes 5. This call takes no
        // second flag word.
        int n3 = x2.j_2.G(this.flags | 1);
        AppActions.ValueSlider(value, enabled, onValueChange, onStart, onEnd, composer, n3);
        return Unit.INSTANCE;
    }
}
