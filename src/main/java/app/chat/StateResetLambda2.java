/*
 * Zero-argument callbacks, each updating one state holder in a way fixed by kind. Most kinds set a
 * flag to true or false, clear the value to null, an empty string or an empty set, or toggle a
 * boolean. Two kinds return the held value as a List instead of changing it.
 */
package app.chat;

import java.util.List;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

/**
 * State update callbacks; {@code kind} selects the update applied to {@code state}.
 */
public final class StateResetLambda2 implements Function0 {
    /**
     * Values 0 to 28 have their own case; any other value falls to the default, which sets false.
     */
    public final int kind;
    public final MutableState state;

    /**
     * Arguments come state first, then kind.
     */
    public StateResetLambda2(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MutableState state = this.state;
        // Cases 0–4, 20 and 21 set TRUE. Cases 6, 14 and 16–19 set FALSE. Cases 12, 13, 15, 23,
        // 25, 27 and 28 set null, and 24 and 26 set an empty string.
        switch (kind) {
            case 0:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                // Replaces the held value with an empty set.
                state.setValue(SetsKt.emptySet());
                return Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                // Cases 7 to 9 go through ChatMessageUtils.setBoolState with false instead of
                // calling setValue directly.
                ChatMessageUtils.setBoolState(state, false);
                return Unit.INSTANCE;
            case 8:
                ChatMessageUtils.setBoolState(state, false);
                return Unit.INSTANCE;
            case 9:
                ChatMessageUtils.setBoolState(state, false);
                return Unit.INSTANCE;
            case 10:
                {
                    float maxWidth = ChatMessageUtils.bubbleMaxWidth;
                    // Returns the current value cast to List, rather than Unit, and leaves the
                    // state unchanged. A value that is not a List throws ClassCastException.
                    return (List) state.getValue();
                }
            case 11:
                {
                    float maxWidth = ChatMessageUtils.bubbleMaxWidth;
                    return (List) state.getValue();
                }
            case 12:
                state.setValue(null);
                return Unit.INSTANCE;
            case 13:
                state.setValue(null);
                return Unit.INSTANCE;
            case 14:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                state.setValue(null);
                return Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                // Flips the flag, so true becomes false. A null value fails on unboxing, and a
                // non-Boolean fails on the cast.
                state.setValue(!(Boolean) state.getValue());
                return Unit.INSTANCE;
            case 23:
                state.setValue(null);
                return Unit.INSTANCE;
            case 24:
                state.setValue("");
                return Unit.INSTANCE;
            case 25:
                state.setValue(null);
                return Unit.INSTANCE;
            case 26:
                state.setValue("");
                return Unit.INSTANCE;
            case 27:
                state.setValue(null);
                return Unit.INSTANCE;
            case 28:
                state.setValue(null);
                return Unit.INSTANCE;
            default:
                // Any kind below 0 or above 28 sets FALSE.
                state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
