/*
 * No-argument callback whose action code selects one write to, or one read of, a single shared
 * state holder.
 */
package app.chat;

import app.content.ContentSlot;
import app.lazy.LazyItemFactory;
import app.observer.ValueObserver;
import app.state2.MutableValue;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateActionCallback implements Function0 {
    /**
     * Codes 0, 6 and 11 write false, and 2, 4, 9 and 10 write true. Code 1 writes null, 3 and 5
     * write false through DoodleOverlayKt.writeBoolState, and 7 writes an empty string.
     */
    public final int action;
    public final MutableValue state;

    public StateActionCallback(MutableValue mutableState, int i) {
        this.action = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                DoodleOverlayKt.writeBoolState(this.state, false);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 5:
                DoodleOverlayKt.writeBoolState(this.state, false);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                this.state.setValue("");
                return Unit.INSTANCE;
            case 8:
                // Codes 8 and 12, and any code not listed, return a value built from the current
                // state instead of Unit. Each casts the stored value, so a state holding another
                // type throws ClassCastException.
                return new LazyItemFactory((Function1) this.state.getValue());
            case 9:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 12:
                // Runs the stored factory on every invocation and returns its result cast to
                // ContentSlot.
                return (ContentSlot) ((Function0) this.state.getValue()).invoke();
            default:
                return new ValueObserver((Function1) this.state.getValue());
        }
    }
}
