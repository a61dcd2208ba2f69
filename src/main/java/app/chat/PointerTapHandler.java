/*
 * Starts drag detection on a pointer input scope by wiring startState, endState and dragState into
 * the four callbacks passed to OffsetCoroutines.detectDrags. mode picks one of two sets of
 * callback variants, and enabled false makes the handler return without detecting anything.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.state2.ValueState;
import app.story.ComposeContentLambda;
import app.coroutines.OffsetCoroutines;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.compose.ui.input.pointer.PointerInputScope;

public final class PointerTapHandler implements PointerInputEventHandler {
    /**
     * A mode of 0 selects the first set of callback variants (13, 16, 17, 4). Any other value
     * selects the second set (14, 18, 19, 5).
     */
    public final int mode;
    public final boolean enabled;
    public final ValueState startState;
    public final ValueState endState;
    public final ValueState dragState;

    public PointerTapHandler(boolean enabled, ValueState startState, ValueState endState,
            ValueState dragState, int mode) {
        this.mode = mode;
        this.enabled = enabled;
        this.startState = startState;
        this.endState = endState;
        this.dragState = dragState;
    }

    @Override // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope coroutineRunner, Continuation continuation) {
        Object result;
        switch (mode) {
            case 0:
                // When disabled, nothing is detected and Unit is returned at once, without
                // suspending.
                if (!this.enabled) {
                    result = Unit.INSTANCE;
                } else {
                    result = OffsetCoroutines.detectDrags(coroutineRunner, new StateSetter2(this.startState, 13), new StateAction(this.endState, 16), new StateAction(this.endState, 17), new ComposeContentLambda(this.dragState, 4), continuation);
                    // COROUTINE_SUSPENDED must be passed back unchanged so the coroutine machinery
                    // knows detection is still running and will resume later. Any other result is
                    // normalized to Unit.
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = Unit.INSTANCE;
                    }
                }
                return result;
            default:
                if (!this.enabled) {
                    result = Unit.INSTANCE;
                } else {
                    result = OffsetCoroutines.detectDrags(coroutineRunner, new StateSetter2(this.startState, 14), new StateAction(this.endState, 18), new StateAction(this.endState, 19), new ComposeContentLambda(this.dragState, 5), continuation);
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = Unit.INSTANCE;
                    }
                }
                return result;
        }
    }
}
