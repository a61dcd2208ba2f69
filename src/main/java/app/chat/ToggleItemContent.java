/*
 * Composable slot with two modes, set by the constructor used. Mode 0 forwards to
 * ChatUtils2.ToggleItem with a Function0 payload, and mode 1 forwards to PaymentUtils.ToggleRow
 * with a String payload. Both rebuild the changed flags from 1 and only null-check the slot's own
 * second argument.
 */
package app.chat;

import app.modifier.Modifier2;
import app.state2.ComposeContext;
import app.state2.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleItemContent implements Function2 {

    public final int mode;
    /**
     * A Function0 in mode 0 and a String in mode 1. invoke casts it by mode, so the mode must
     * match the constructor that set it.
     */
    public final Object payload;
    public final boolean checked;
    public final boolean selected;
    public final Modifier2 modifier;
    public final Function0 onClick;

    public ToggleItemContent(boolean checked, boolean selected, Function0 onClick, Function0 payload, Modifier2 modifier, int changed) {
        mode = 0;
        this.checked = checked;
        this.selected = selected;
        this.onClick = onClick;
        this.payload = payload;
        this.modifier = modifier;
    }

    public ToggleItemContent(String payload, boolean checked, boolean selected, Modifier2 modifier, Function0 onClick, int changed) {
        mode = 1;
        this.payload = payload;
        this.checked = checked;
        this.selected = selected;
        this.modifier = modifier;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (mode) {
            case 0: {
                Function0 payload = (Function0) this.payload;
                ComposeContext composer = (ComposeContext) p1;
                ((Integer) p2).getClass();
                int flags = ComposeUtils.updateChangedFlags(1);
                ChatUtils2.ToggleItem(checked, selected, onClick, payload, modifier, composer, flags);
                return Unit.INSTANCE;
            }
            default: {
                String payload = (String) this.payload;
                ComposeContext composer = (ComposeContext) p1;
                ((Integer) p2).getClass();
                int flags = ComposeUtils.updateChangedFlags(1);
                // ToggleRow takes the payload first and onClick last, while ToggleItem takes
                // onClick before the payload and the modifier last. Keep each order when editing
                // either call.
                PaymentUtils.ToggleRow(payload, checked, selected, modifier, onClick, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
