/*
 * Turns a set of captured gesture states into a pointer input handler: each invocation builds a
 * ChatFlightCollector from them and runs CoroutineHelper.detectGestures in the given pointer
 * scope.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.CoroutineHelper;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.platform.ViewConfiguration;
import androidx.compose.runtime.MutableState;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.Channel;

public final class PointerGestureHandler2 implements PointerInputEventHandler {

    public final ViewConfiguration clock;
    public final float touchSlop;
    /**
     * lastTapTime, channel and the states are held by reference and passed to every collector this
     * handler creates, so their values outlast each invocation.
     */
    public final AtomicLong lastTapTime;
    public final Channel channel;
    public final MutableState pressedState;
    public final MutableState draggingState;
    public final MutableState positionState;
    public final MutableState sizeState;
    public final MutableState scrollState;
    public final MutableState pendingState;

    public PointerGestureHandler2(ViewConfiguration clock, float touchSlop, AtomicLong lastTapTime, Channel channel, MutableState pressedState, MutableState draggingState, MutableState positionState, MutableState sizeState, MutableState scrollState, MutableState pendingState) {
        this.clock = clock;
        this.touchSlop = touchSlop;
        this.lastTapTime = lastTapTime;
        this.channel = channel;
        this.pressedState = pressedState;
        this.draggingState = draggingState;
        this.positionState = positionState;
        this.sizeState = sizeState;
        this.scrollState = scrollState;
        this.pendingState = pendingState;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        // A new collector is built on every invocation, so nothing stored in the collector itself
        // survives between invocations; only the shared objects do.
        final Object collector = new ChatFlightCollector(clock, touchSlop, lastTapTime, channel, pressedState, draggingState, positionState, sizeState, scrollState, pendingState, null);
        Object result = CoroutineHelper.detectGestures(scope, (ChatFlightCollector) collector, continuation);
        // A suspended detectGestures returns the COROUTINE_SUSPENDED marker, which is passed up so
        // the calling coroutine resumes later; any other result is replaced by Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
