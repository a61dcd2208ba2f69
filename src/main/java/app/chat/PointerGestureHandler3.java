/*
 * Pointer-input handler that passes gesture handling to a loop object. Each invocation builds a
 * new CalendarAlertLoop from the seven captured states and runs it through
 * CoroutineHelper.runGestures inside the given pointer scope.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.CoroutineHelper;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerGestureHandler3 implements PointerInputEventHandler {
    public final MutableState endState;
    public final MutableState dragState;
    public final MutableState pressState;
    public final MutableState releaseState;
    public final MutableState cancelState;
    public final MutableState moveState;
    public final MutableState startState;

    /**
     * The constructor takes startState first, although the fields are declared in a different
     * order.
     */
    public PointerGestureHandler3(MutableState startState, MutableState endState, MutableState dragState, MutableState pressState, MutableState releaseState, MutableState cancelState, MutableState moveState) {
        this.startState = startState;
        this.endState = endState;
        this.dragState = dragState;
        this.pressState = pressState;
        this.releaseState = releaseState;
        this.cancelState = cancelState;
        this.moveState = moveState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope coroutineRunner, Continuation continuation) {
        // The loop is created per call, so no gesture progress is kept in this handler between
        // invocations.
        Object result = CoroutineHelper.runGestures(coroutineRunner, new CalendarAlertLoop(this.startState, this.endState, this.dragState, this.pressState, this.releaseState, this.cancelState, this.moveState, null), continuation);
        // If runGestures suspended, the marker is returned so the caller resumes later. Any
        // finished result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
