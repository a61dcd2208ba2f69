/*
 * A composable Function2 that forwards each call to one of two targets, chosen by kind: kind 0
 * calls ListDefaults.renderToggle and kind 1 calls AppActions.showOptions.
 */
package app.chat;

import app.state2.Composer;
import app.state2.ComposeUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DoodleFooterContent implements Function2 {
    public final int kind;
    public final int flags;
    public final boolean flag;

    /**
     * Sets kind to 1; the second int is never stored.
     */
    public DoodleFooterContent(int flags, int ignored, boolean flag) {
        this.kind = 1;
        this.flags = flags;
        this.flag = flag;
    }

    public DoodleFooterContent(int flags, boolean flag) {
        this.kind = 0;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int nextChanged = this.kind;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The incoming changed int is read and then dropped. Kind 0 builds its mask from the
        // stored flags with bit 1 set, and any other kind builds it from 1 alone.
        switch (nextChanged) {
            case 0:
                int i = ComposeUtils.updateChangedFlags(this.flags | 1);
                ListDefaults.renderToggle(this.flag, composer, i);
                return Unit.INSTANCE;
            default:
                int changed = ComposeUtils.updateChangedFlags(1);
                AppActions.showOptions(this.flags, changed, composer, this.flag);
                return Unit.INSTANCE;
        }
    }
}
