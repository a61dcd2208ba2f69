/*
 * Defers one call: invoke passes the stored string to the stored Function1 and returns Unit. Every
 * actionIndex case, including default, makes the identical call, so the index never changes the
 * result.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringActionCallback implements Function0 {
    public final int actionIndex;
    public final Function1 action;
    public final String actionArg;

    /**
     * Parameter order differs from the fields: the string comes first, then the index, then the
     * callback.
     */
    public StringActionCallback(String str, int actionIndex, Function1 function1) {
        this.actionIndex = actionIndex;
        this.action = function1;
        this.actionArg = str;
    }

    @Override
    public final Object invoke() {
        // A null action makes invoke throw NullPointerException in any branch; the stored string
        // is passed as it is, null included.
        switch (this.actionIndex) {
            case 0: {
                this.action.invoke(this.actionArg);
                return Unit.INSTANCE;
            }
            case 1: {
                this.action.invoke(this.actionArg);
                return Unit.INSTANCE;
            }
            case 2: {
                this.action.invoke(this.actionArg);
                return Unit.INSTANCE;
            }
            case 3: {
                this.action.invoke(this.actionArg);
                return Unit.INSTANCE;
            }
            case 4: {
                this.action.invoke(this.actionArg);
                return Unit.INSTANCE;
            }
            default: {
                this.action.invoke(this.actionArg);
                return Unit.INSTANCE;
            }
        }
    }
}
