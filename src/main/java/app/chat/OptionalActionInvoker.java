/*
 * Keeps one background option with three booleans and a click action, and draws it through
 * AppActions.BackgroundOptionItem when called with a composer.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OptionalActionInvoker implements Function2 {
    public final ChatBackgroundOption state;
    public final boolean isEnabled;
    public final boolean isChecked;
    public final boolean isExpanded;
    public final Function0 onClick;

    public OptionalActionInvoker(ChatBackgroundOption chatBackgroundOption, boolean z, boolean z2, boolean z3, Function0 function0, int i) {
        this.state = chatBackgroundOption;
        this.isEnabled = z;
        this.isChecked = z2;
        this.isExpanded = z3;
        this.onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        AppActions.BackgroundOptionItem(this.state, this.isEnabled, this.isChecked, this.isExpanded, this.onClick, composer, x2.j_2.G(1));
        return Unit.INSTANCE;
    }
}
