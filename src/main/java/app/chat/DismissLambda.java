/*
 * Wraps a q3.l holder as a no-argument function that passes it to q3.l.a when invoked; both kinds
 * make that same call.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissLambda implements Function0 {
    public final int kind;
    public final q3.l holder;

    public DismissLambda(q3.l focusManager, int i) {
        this.kind = i;
        this.holder = focusManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                q3.l.a(this.holder);
                return Unit.INSTANCE;
            default:
                q3.l.a(this.holder);
                return Unit.INSTANCE;
        }
    }
}
