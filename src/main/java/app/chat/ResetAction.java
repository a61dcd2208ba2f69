/*
 * Applies a pending channel scroll position. The value in stateRef, or a computed initial position
 * when it is empty, is written to targetState. The pending slot is then cleared and flagState is
 * set to false. Both kinds run the same steps.
 */
package app.chat;

import v1.e0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.MutableState;

public final class ResetAction implements Function0 {
    public final int kind;
    public final MutableState stateRef;
    public final e0_2 scope;
    public final MutableState valueState;
    public final MutableState targetState;
    public final MutableState flagState;

    public ResetAction(MutableState stateRef, e0_2 scope, MutableState valueState, MutableState targetState, MutableState flagState, int kind) {
        this.kind = kind;
        this.stateRef = stateRef;
        this.scope = scope;
        this.valueState = valueState;
        this.targetState = targetState;
        this.flagState = flagState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
        case 0: {
            MutableState stateRef = this.stateRef;
            // The value is held in a local before the slot is cleared, so clearing it cannot lose
            // the position.
            ChannelScrollPosition value = (ChannelScrollPosition)stateRef.getValue();
            // Falls back to a computed position when none is pending
            ChannelScrollPosition scrollPosition = value == null ? ListDefaults.initialPosition(scope, this.valueState) : value;
            this.targetState.setValue(scrollPosition);
            // Because clearing comes after the write, a repeat invocation with nothing pending
            // falls back to initialPosition again.
            stateRef.setValue(null);
            // flagState must hold Boolean values; it is always reset to false here.
            this.flagState.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
        default: {
            MutableState stateRef = this.stateRef;
            ChannelScrollPosition value = (ChannelScrollPosition)stateRef.getValue();
            ChannelScrollPosition scrollPosition = value == null ? ListDefaults.initialPosition(scope, this.valueState) : value;
            this.targetState.setValue(scrollPosition);
            stateRef.setValue(null);
            this.flagState.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
        }
    }
    }
}
