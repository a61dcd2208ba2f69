/*
 * Pointer input handler that passes the scope, threshold and callback to an ActionLambda2 and runs
 * it through p0_2.g with the incoming pointer scope.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.story.ActionLambda2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public final class PointerDragHandler2 implements PointerInputEventHandler {
    public final j3.v_2 scope;
    public final float threshold;
    public final x2.i1_2 callback;

    public PointerDragHandler2(j3.v_2 scope, float f, x2.i1_2 callback) {
        this.scope = scope;
        this.threshold = f;
        this.callback = callback;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope pointerScope, Continuation continuation) {
        Object result = p1.p0_2.g(pointerScope, null, new ActionLambda2(this.scope, this.threshold, this.callback), continuation, 7);
        // The suspension marker is returned unchanged so the caller's coroutine can resume later;
        // any other completion is reported as Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
