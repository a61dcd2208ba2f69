/*
 * A one-argument callback that ignores its argument and stored kind, cancels the captured OkHttp
 * call each time it is invoked, and returns Unit.
 */
package app.story;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.internal.connection.RealCall;

public final class CallCancelHandler implements Function1 {
    public final int kind;
    public final RealCall call;

    public CallCancelHandler(RealCall call, int kind) {
        this.kind = kind;
        this.call = call;
    }

    @Override
    public final Object invoke(Object object0) {
        this.call.cancel();
        return Unit.INSTANCE;
    }
}
