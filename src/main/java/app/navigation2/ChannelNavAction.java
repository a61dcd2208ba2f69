/*
 * A click handler that opens one of three channel screens, chosen by kind: 0 opens subscribers, 1
 * opens admins, and any other value opens channel settings. Each branch navigates only when
 * NavGraphKt.readBoolean returns true for the shared state; otherwise it does nothing.
 */
package app.navigation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChannelNavAction implements Function0 {
    public final int kind;
    public final androidx.navigation.NavHostController navigator;
    public final x2.d3_2 state;

    public ChannelNavAction(androidx.navigation.NavHostController navigator, x2.d3_2 state, int i) {
        this.kind = i;
        this.navigator = navigator;
        this.state = state;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                if (NavGraphKt.readBoolean(this.state)) {
                    this.navigator.navigate("subscribers", null, null);
                }
                return Unit.INSTANCE;
            case 1:
                if (NavGraphKt.readBoolean(this.state)) {
                    this.navigator.navigate("admins", null, null);
                }
                return Unit.INSTANCE;
            default:
                if (NavGraphKt.readBoolean(this.state)) {
                    this.navigator.navigate("channel_settings", null, null);
                }
                return Unit.INSTANCE;
        }
    }
}
