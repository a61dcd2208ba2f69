/*
 * Captures the arguments of AppActions.PreferenceInput and calls it with the given composer when
 * invoked, discarding the integer second argument. Those arguments are text, a change callback, a
 * click callback, an enabled flag, a weight and a modifier.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PreferenceContent implements Function2 {
    public final String text;
    public final Function1 onValueChange;
    public final Function0 onClick;
    public final boolean enabled;
    public final float weight;
    public final l3.r_2 modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public PreferenceContent(String str, Function1 function1, Function0 function0, boolean z, float f, l3.r_2 modifier2, int i, int i2) {
        this.text = str;
        this.onValueChange = function1;
        this.onClick = function0;
        this.enabled = z;
        this.weight = f;
        this.modifier = modifier2;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Integer) obj2).intValue();
        // changedFlags has bit 0 forced on by OR-ing with 1 before x2.j_2.G, while defaultFlags is
        // passed unchanged as the last argument.
        AppActions.PreferenceInput(this.text, this.onValueChange, this.onClick, this.enabled, this.weight, this.modifier, composer, x2.j_2.G(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
