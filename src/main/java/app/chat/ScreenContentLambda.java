/*
 * Re-runs AppActions.ScreenContent with the arguments captured at construction, taking the
 * composer from the first argument of invoke.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {

    public final androidx.compose.ui.graphics.vector.ImageVector icon;

    public final long iconColor;

    public final String text;

    public final boolean selected;

    public final long textColor;

    public final boolean enabled;

    public final boolean showDivider;

    public final Function0 onClick;

    public final Function1 onValueChange;

    /**
     * Combined with 1 before being passed through x2.j_2.G; for example, 0 becomes G(1) and 48
     * becomes G(49).
     */
    public final int changed;

    /**
     * Forwarded unchanged as the last argument, unlike changed.
     */
    public final int defaults;

    public ScreenContentLambda(androidx.compose.ui.graphics.vector.ImageVector icon, long iconColor, String text, boolean selected, long textColor, boolean enabled, boolean showDivider, Function0 onClick, Function1 onValueChange, int changed, int defaults) {
        this.icon = icon;
        this.iconColor = iconColor;
        this.text = text;
        this.selected = selected;
        this.textColor = textColor;
        this.enabled = enabled;
        this.showDivider = showDivider;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        x2.s_2 composer = (x2.s_2) obj;
        ((Number) obj2).intValue();
        int flags = x2.j_2.G(this.changed | 1);
        // Arguments follow the constructor order, so reordering fields here must keep
        // ScreenContent's parameter order.
        AppActions.ScreenContent(this.icon, this.iconColor, this.text, this.selected, this.textColor, this.enabled, this.showDivider, this.onClick, this.onValueChange, composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
