/*
 * Captures a label, an enabled flag and a click callback so that a later invoke with a composer
 * can re-emit one of two option composables, chosen by the mode given to the constructor.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ButtonLambda implements Function2 {
    public final int mode;
    public final String text;
    public final boolean enabled;
    public final Function0 onClick;

    public ButtonLambda(String text, boolean enabled, Function0 onClick, int flags, int mode) {
        this.mode = mode;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        // Mode 0 renders OptionRow with the value from x2.j_2.G(55). Every other mode value
        // renders OptionItem with the value from x2.j_2.G(1).
        switch (this.mode) {
            case 0:
                int i = x2.j_2.G(55);
                AppActions.OptionRow(this.text, this.enabled, this.onClick, (x2.s_2) composer, i);
                return Unit.INSTANCE;
            default:
                int i2 = x2.j_2.G(1);
                x2.s_2 composer2 = (x2.s_2) composer;
                AppActions.OptionItem(this.text, this.enabled, this.onClick, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}
