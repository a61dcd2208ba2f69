/*
 * On dispose, raises scope.streamState by one, but only if it still equals the captured value, so
 * an outdated disposer changes nothing.
 */
package app.chat;

public final class CounterIncrementDisposable implements x2.j0_2 {

    public final CameraViewState scope;
    public final int streamState;

    public CounterIncrementDisposable(CameraViewState scope, int streamState) {
        this.scope = scope;
        this.streamState = streamState;
    }

    @Override
    public final void dispose() {
        if (scope.streamState != streamState) return;
        scope.streamState = streamState + 1;
    }
}
