/*
 * Wraps a one-argument callback and a state holder as a no-argument function whose behaviour is
 * chosen by kind. Depending on kind, invoke does one of three things: it forwards the state's
 * current value, forwards MainDispatcher.Main only while a boolean state is false, or clears the
 * state to null and then forwards MainDispatcher.Bio.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClearQueryAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final x2.c1_2 state;

    public ClearQueryAction(Function1 function1, x2.c1_2 mutableState, int i) {
        this.kind = i;
        this.callback = function1;
        this.state = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The casts below hold only if the state passed in matches the kind: 0 needs an r3.c_2
        // value, 1 a Boolean, and 2, 5 and above a String; otherwise a ClassCastException is
        // thrown.
        switch (this.kind) {
            case 0:
                r3.c_2 rect = (r3.c_2) this.state.getValue();
                this.callback.invoke(rect);
                return Unit.INSTANCE;
            case 1:
                Function1 function1 = this.callback;
                // When the flag is true nothing is forwarded, and the call still returns Unit.
                if (!((Boolean) this.state.getValue()).booleanValue()) {
                    function1.invoke(MainDispatcher.Main);
                }
                return Unit.INSTANCE;
            case 2:
                String str = (String) this.state.getValue();
                this.callback.invoke(str);
                return Unit.INSTANCE;
            case 3:
                // The state is cleared before the callback runs, so a callback that reads the same
                // state already sees null.
                this.state.setValue(null);
                this.callback.invoke(MainDispatcher.Bio);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(null);
                this.callback.invoke(MainDispatcher.Bio);
                return Unit.INSTANCE;
            case 5:
                String str2 = (String) this.state.getValue();
                this.callback.invoke(str2);
                return Unit.INSTANCE;
            default:
                String str3 = (String) this.state.getValue();
                this.callback.invoke(str3);
                return Unit.INSTANCE;
        }
    }
}
