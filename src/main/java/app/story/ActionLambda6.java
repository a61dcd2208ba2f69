/*
 * Adapts two different calls to one two-argument function type, and the constructor used decides
 * which one runs. Mode 0 forwards a ChannelInfo to VideoPickerFunctions.ChannelInfoRow, and mode 1
 * forwards a Function0 to ChatUtils2.ToggleActionButton. Both modes pass the captured enabled and
 * checked flags along with the composer given to invoke.
 */
package app.story;

import app.chat.ChatUtils2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda6 implements Function2 {
    public final int mode;
    /**
     * Holds a ChannelInfo when mode is 0 and a Function0 when mode is 1, and invoke casts it back
     * to match.
     */
    public final Object payload;
    public final boolean enabled;
    public final boolean checked;

    public ActionLambda6(ChannelInfo payload, boolean enabled, boolean checked, int unused) {
        this.mode = 0;
        this.payload = payload;
        this.enabled = enabled;
        this.checked = checked;
    }

    public ActionLambda6(boolean enabled, boolean checked, Function0 payload, int unused) {
        this.mode = 1;
        this.enabled = enabled;
        this.checked = checked;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        // Any mode other than 0 takes the Function0 branch.
        switch (this.mode) {
            case 0: {
                ChannelInfo payload = (ChannelInfo) this.payload;
                x2.s_2 composer = (x2.s_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = x2.j_2.G(1);
                VideoPickerFunctions.ChannelInfoRow(payload, this.enabled, this.checked, l3.o_2.a, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function0 payload = (Function0) this.payload;
                x2.s_2 composer = (x2.s_2) composerObj;
                ((Integer) changedObj).intValue();
                int changedFlags = x2.j_2.G(7);
                ChatUtils2.ToggleActionButton(this.enabled, this.checked, payload, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
