/*
 * Pointer-input handler that, when enabled, runs gesture detection with a TransformGestureBlock
 * bound to two mutable states, and otherwise finishes at once without listening for input.
 */
package app.story;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.CoroutineHelper;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.compose.runtime.MutableState;

public final class ConditionalGestureHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final MutableState primaryState;
    public final MutableState secondaryState;

    public ConditionalGestureHandler(boolean enabled, MutableState primaryState, MutableState secondaryState) {
        this.enabled = enabled;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(PointerInputScope coroutineRunner, Continuation continuation) {
        // enabled is fixed at construction, so turning gestures on or off needs a new handler
        // instance.
        if (!this.enabled) {
            return Unit.INSTANCE;
        }
        Object result = CoroutineHelper.detectGestures(coroutineRunner, new TransformGestureBlock(this.primaryState, this.secondaryState, null), continuation);
        // If detection suspends, the COROUTINE_SUSPENDED marker must be returned as is so the
        // coroutine machinery can resume it later; any other result is replaced by Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
