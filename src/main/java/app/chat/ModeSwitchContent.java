/*
 * Keeps the item, label, icon, layout scope and change callback for an AppActions.modeSwitchItem
 * call and replays that call on invoke, always with flags built from 3073 by x2.j_2.G.
 */
package app.chat;

import app.layout.LayoutScope;
import androidx.compose.ui.graphics.vector.ImageVector;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Recomposition lambda that calls AppActions.modeSwitchItem again with the
// captured arguments; both variants do the same.
public final class ModeSwitchContent implements Function2 {
    /**
     * Selects a switch branch only; any value other than 0 takes the default branch.
     */
    public final int mode;
    public final ItemRef content;
    public final String label;
    public final ImageVector leadingIcon;
    public final LayoutScope state;
    public final Function1 onChange;

    public ModeSwitchContent(ItemRef content, String label, ImageVector leadingIcon, LayoutScope state, Function1 onChange, int flags, int mode) {
        this.mode = mode;
        this.content = content;
        this.label = label;
        this.leadingIcon = leadingIcon;
        this.state = state;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composer, Object integer) {
        // Each branch casts the composer itself, so a value of the wrong type fails with
        // ClassCastException inside the branch.
        switch (mode) {
            case 0: {
                x2.s_2 composer2 = (x2.s_2) composer;
                ((Integer) integer).intValue();
                // The constant is the same in both branches, so mode never changes the flags
                // passed.
                AppActions.modeSwitchItem(this.content, this.label, this.leadingIcon, this.state, this.onChange, composer2, x2.j_2.G(3073));
                return Unit.INSTANCE;
            }
            default: {
                x2.s_2 composer2 = (x2.s_2) composer;
                ((Integer) integer).intValue();
                AppActions.modeSwitchItem(this.content, this.label, this.leadingIcon, this.state, this.onChange, composer2, x2.j_2.G(3073));
                return Unit.INSTANCE;
            }
        }
    }
}
