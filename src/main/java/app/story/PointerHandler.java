/*
 * Pointer input handler that does nothing when enabled is true. Otherwise it waits on pointer
 * events with a StateWatcherBlock.
 */
package app.story;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerHandler implements PointerInputEventHandler {
    public final boolean enabled;

    public PointerHandler(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(PointerInputScope coroutineRunner, Continuation continuation) {
        if (this.enabled) {
            return Unit.INSTANCE;
        }
        Object awaitPointerInput = coroutineRunner.awaitPointerEventScope(new StateWatcherBlock(0), continuation);
        // If the scope suspends, the COROUTINE_SUSPENDED marker is returned so the coroutine
        // resumes later; otherwise the result is Unit.
        return awaitPointerInput == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? awaitPointerInput : Unit.INSTANCE;
    }
}
