/*
 * No-argument action that writes the stored message into target, clears flag, then sets pending to
 * null, in that order. Kind 0 clears the flag through setFlag, and any other kind clears it
 * through setFlagValue; otherwise the two paths are the same.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetStateAction3 implements Function0 {
    public final int kind;
    public final ChatMessage value;
    public final x2.c1_2 target;
    public final x2.c1_2 flag;
    public final x2.c1_2 pending;

    public ResetStateAction3(ChatMessage chatMessage, x2.c1_2 target, x2.c1_2 flag, x2.c1_2 pending, int i) {
        this.kind = i;
        this.value = chatMessage;
        this.target = target;
        this.flag = flag;
        this.pending = pending;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.target.setValue(this.value);
                ChatMessageUtils.setFlag(this.flag, false);
                this.pending.setValue(null);
                return Unit.INSTANCE;
            default:
                this.target.setValue(this.value);
                ChatMessageUtils.setFlagValue(this.flag, false);
                this.pending.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
