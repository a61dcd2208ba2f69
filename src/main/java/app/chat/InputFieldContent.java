/*
 * Stores the arguments of one AppActions.inputField call; invoke passes them with the supplied
 * composer and x2.j_2.G(1) as the flags value, then returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

// Recomposition lambda that calls AppActions.inputField again with the captured arguments.
public final class InputFieldContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    /**
     * Forwarded unchanged as inputField's fourth argument.
     */
    public final float weight;
    public final boolean singleLine;
    public final Function0 onAction;
    /**
     * leadingContent takes two arguments and trailingContent takes five; both are passed on
     * without being invoked here.
     */
    public final Function2 leadingContent;
    public final Function5 trailingContent;

    public InputFieldContent(String title, String subtitle, boolean enabled, float weight, boolean singleLine, Function0 onAction, Function2 leadingContent, Function5 trailingContent, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.weight = weight;
        this.singleLine = singleLine;
        this.onAction = onAction;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        x2.s_2 composer2 = (x2.s_2) composer;
        ((Integer) integer).intValue();
        AppActions.inputField(this.title, this.subtitle, this.enabled, this.weight, this.singleLine, this.onAction, this.leadingContent, this.trailingContent, composer2, x2.j_2.G(1));
        return Unit.INSTANCE;
    }
}
