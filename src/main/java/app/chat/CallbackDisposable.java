/*
 * Disposable handle that, when disposed, reports one boolean to its listener, with kind deciding
 * which value is sent.
 */
package app.chat;

import app.state2.DisposableHandle2;

import kotlin.jvm.functions.Function1;

public final class CallbackDisposable implements DisposableHandle2 {
    public final int kind;
    public final Function1 listener;

    public CallbackDisposable(int kind, Function1 listener) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public final void dispose() {
        // Kinds 0 and 1 report true; every other kind, for example 2 or -1, reports false. There
        // is no guard, so each dispose call notifies the listener again.
        switch (kind) {
            case 0:
                {
                    listener.invoke(Boolean.TRUE);
                    return;
                }
            case 1:
                {
                    listener.invoke(Boolean.TRUE);
                    return;
                }
            default:
                {
                    listener.invoke(Boolean.FALSE);
                    return;
                }
        }
    }
}
