/*
 * Pointer input handler with two modes, and the constructor picks the mode. The CoroutineScope
 * overload sets kind 0 and runs a SuspendTaskLambda through t3_2.g. The j3.v_2 overload sets kind
 * 1 and runs a PointerEventLambda with variant 29 through p0_2.g. owner and state are stored as
 * wider types and cast back in invoke, so kind must match what the constructor stored.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.story.PointerEventLambda;
import app.sync.SuspendTaskLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

public final class PointerInputAction implements PointerInputEventHandler {
    public final int kind;
    public final Object owner;
    public final x2.c1_2 state;
    public final x2.c1_2 callback;

    /**
     * The two overloads take callback and state in opposite argument positions.
     */
    public PointerInputAction(CoroutineScope scope, x2.c1_2 callback, x2.c1_2 state) {
        this.kind = 0;
        this.owner = scope;
        this.callback = callback;
        this.state = state;
    }

    public PointerInputAction(j3.v_2 owner, x2.i1_2 state, x2.c1_2 callback) {
        this.kind = 1;
        this.owner = owner;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                result = p1.t3_2.g(scope, new SuspendTaskLambda((CoroutineScope) this.owner, this.callback, this.state, null, 3), continuation);
                break;
            default:
                j3.v_2 owner = (j3.v_2) this.owner;
                x2.i1_2 state = (x2.i1_2) this.state;
                result = p1.p0_2.g(scope, null, new PointerEventLambda(owner, state, this.callback, 29), continuation, 7);
                break;
        }
        // The suspension marker passes through; any completed result is replaced by Unit.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }
}
