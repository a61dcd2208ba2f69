/*
 * Adapts a pointer-input handler to FlightRequest.e: each invocation packs the captured slop,
 * pointer list, gesture state, HapticFeedback and gesture callback into a fresh
 * PointerGestureBlock and hands it, with the PointerInputScope, two nulls, the continuation and 7,
 * to that call.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import java.util.List;

import app.coroutines.FlightRequest;
import app.haptics.HapticFeedback;
import app.internal.PointerGestureBlock;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

public final class PointerGestureHandler implements PointerInputEventHandler {
    public final float $slop;
    public final List $pointers;
    public final ItemRef $gestureState;
    public final HapticFeedback $density;
    public final Function1 $onGesture;

    public PointerGestureHandler(float slop, List pointers, ItemRef gestureState, HapticFeedback density, Function1 onGesture) {
        this.$slop = slop;
        this.$pointers = pointers;
        this.$gestureState = gestureState;
        this.$density = density;
        this.$onGesture = onGesture;
    }

    @Override
    public final Object invoke(PointerInputScope coroutineRunner, Continuation<? super Unit> continuation) {
        Object result = FlightRequest.e(coroutineRunner, null, null, new PointerGestureBlock(this.$slop, this.$pointers, this.$gestureState, this.$density, this.$onGesture), continuation, 7);
        // Following the Kotlin suspend convention, the COROUTINE_SUSPENDED marker is passed back
        // unchanged so the caller suspends; any other result means the work finished and is
        // replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
