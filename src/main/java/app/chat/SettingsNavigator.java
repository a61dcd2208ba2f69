/*
 * Zero-argument action that calls one stored callback with a value fixed by variant. Variants 0–3
 * pass an AppTab, 5 passes MainDispatcher.Location, 4, 6 and 8 pass Boolean.TRUE, 7 passes
 * Boolean.FALSE, and any other variant passes null. It always returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsNavigator implements Function0 {
    public final int variant;
    /**
     * The argument type depends on variant, so the callback must accept whatever its variant
     * sends; a callback expecting an AppTab would get a Boolean from variant 4.
     */
    public final Function1 callback;

    public SettingsNavigator(int i, Function1 function1) {
        this.variant = i;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.callback.invoke(AppTab.Feedback);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(AppTab.PrivacySecurity);
                return Unit.INSTANCE;
            case 2:
                this.callback.invoke(AppTab.Theme);
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(AppTab.Background);
                return Unit.INSTANCE;
            case 4:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                this.callback.invoke(MainDispatcher.Location);
                return Unit.INSTANCE;
            case 6:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.callback.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                this.callback.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                // Variants 9 and above, and negative ones, pass null.
                this.callback.invoke(null);
                return Unit.INSTANCE;
        }
    }
}
