/*
 * Pointer-input handler that runs drag detection with three callback objects. All three share the
 * same offset and size state, so values one callback writes there are what the others read. Only
 * SwipeDismissAction also receives the touch slop, tap callback and fling state.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.coroutines.OffsetCoroutines;
import app.story.ActionLambda2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class DragGestureHandler implements PointerInputEventHandler {

    public final float touchSlop;
    public final CoroutineScope scope;
    public final x2.c1_2 offsetState;
    public final x2.h1_2 sizeState;
    public final float dragThreshold;
    public final Function0<Unit> onTap;
    public final x2.i1_2 flingState;

    public DragGestureHandler(float touchSlop, CoroutineScope scope, x2.c1_2 offsetState,
                            x2.h1_2 sizeState, float dragThreshold, Function0<Unit> onTap,
                            x2.i1_2 flingState) {
        this.touchSlop = touchSlop;
        this.scope = scope;
        this.offsetState = offsetState;
        this.sizeState = sizeState;
        this.dragThreshold = dragThreshold;
        this.onTap = onTap;
        this.flingState = flingState;
    }

    @Override
    public final Object invoke(PointerInputScope coroutineRunner, Continuation<? super Unit> continuation) {
        // Each call builds the three callbacks anew from the current field values.
        Object result = OffsetCoroutines.detectDragGestures(coroutineRunner, new SwipeDismissAction(this.touchSlop, this.scope, this.offsetState, this.sizeState, this.dragThreshold, this.onTap, this.flingState), new DispatchAction(9, this.scope, this.sizeState), new ActionLambda2(this.dragThreshold, this.offsetState, this.sizeState), continuation);
        // If detection suspends, the suspension marker is returned so the coroutine is resumed
        // later. Any other result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
