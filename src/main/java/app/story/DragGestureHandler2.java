/*
 * Installs drag handling on a pointer input scope, but only when enabled was true at construction.
 * It builds a DragGestureLoop from the captured minX and minY values, the state holders, the
 * velocity tracker and the onTap holder, then passes it with the scope and continuation to
 * p1.t3_2.g. The handler keeps no state of its own, and all gesture state lives in the holders it
 * shares with the loop.
 */
package app.story;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class DragGestureHandler2 implements PointerInputEventHandler {
    public final boolean enabled;
    public final float minX;
    public final float minY;
    public final x2.c1_2 pressedState;
    public final x2.c1_2 draggingState;
    public final x2.c1_2 scrolledState;
    public final x2.c1_2 flungState;
    public final x2.h1_2 velocityTracker;
    public final x2.c1_2 onTap;

    public DragGestureHandler2(boolean enabled, float minX, float minY, x2.c1_2 pressedState, x2.c1_2 draggingState, x2.c1_2 scrolledState, x2.c1_2 flungState, x2.h1_2 velocityTracker, x2.c1_2 onTap) {
        this.enabled = enabled;
        this.minX = minX;
        this.minY = minY;
        this.pressedState = pressedState;
        this.draggingState = draggingState;
        this.scrolledState = scrolledState;
        this.flungState = flungState;
        this.velocityTracker = velocityTracker;
        this.onTap = onTap;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope runner, Continuation continuation) {
        // When disabled, nothing is installed on the scope and the call completes at once with
        // Unit.
        if (!this.enabled) {
            return Unit.INSTANCE;
        }
        x2.c1_2 onTap = this.onTap;
        float minX = this.minX;
        float minY = this.minY;
        x2.c1_2 pressedState = this.pressedState;
        x2.c1_2 draggingState = this.draggingState;
        x2.c1_2 scrolledState = this.scrolledState;
        x2.c1_2 flungState = this.flungState;
        x2.h1_2 velocityTracker = this.velocityTracker;
        Object result = p1.t3_2.g(runner, new DragGestureLoop(minX, minY, pressedState, draggingState, scrolledState, flungState, velocityTracker, onTap, null), continuation);
        // Passing the suspension marker through lets the caller suspend. Any completed result is
        // discarded and Unit is returned instead.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
