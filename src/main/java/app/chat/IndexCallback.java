/*
 * Adapts a one-argument callback into a no-argument one: each invoke boxes the stored int, passes
 * it to callback and returns Unit.
 */
package app.chat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IndexCallback implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public IndexCallback(Function1 callback, int value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // All three branches run the same code, so kind does not change what is passed or
        // returned.
        switch (kind) {
            case 0:
                {
                    Integer boxed = value;
                    callback.invoke(boxed);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Integer boxed = value;
                    callback.invoke(boxed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer boxed = value;
                    callback.invoke(boxed);
                    return Unit.INSTANCE;
                }
        }
    }
}
