/*
 * Pointer-input handler that, whenever it is invoked while enabledState holds false, starts
 * gesture detection with a SwipeGestureLambda built from its callbacks and states; when
 * enabledState holds true it returns at once and no detection runs. The mutable and float states
 * are handed to the gesture block as references, so any values the block writes are seen by every
 * other holder of the same state objects. Suspension from detectGestures is passed through
 * unchanged.
 */
package app.story;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.CoroutineHelper;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.state2.FloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.unit.Density;

public final class TapGestureHandler implements PointerInputEventHandler {
    /**
     * Read only when invoke starts, so a change affects the next invocation rather than one
     * already running.
     */
    public final MutableState enabledState;
    public final l1.c_2 interactionSource;
    public final Density viewConfig;
    public final Function1 onTap;
    public final boolean consumeEvents;
    public final Function0 onLongPress;
    public final MutableState pressedState;
    public final MutableState offsetState;
    public final FloatState xState;
    public final FloatState yState;
    public final MutableState sizeState;
    public final MutableState startState;
    public final MutableState endState;
    public final MutableState dragState;

    public TapGestureHandler(MutableState enabledState, l1.c_2 interactionSource, Density viewConfig, Function1 onTap, boolean consumeEvents, Function0 onLongPress, MutableState pressedState, MutableState offsetState, FloatState xState, FloatState yState, MutableState sizeState, MutableState startState, MutableState endState, MutableState dragState) {
        this.enabledState = enabledState;
        this.interactionSource = interactionSource;
        this.viewConfig = viewConfig;
        this.onTap = onTap;
        this.consumeEvents = consumeEvents;
        this.onLongPress = onLongPress;
        this.pressedState = pressedState;
        this.offsetState = offsetState;
        this.xState = xState;
        this.yState = yState;
        this.sizeState = sizeState;
        this.startState = startState;
        this.endState = endState;
        this.dragState = dragState;
    }

    @Override
    public final Object invoke(PointerInputScope coroutineRunner, Continuation continuation) {
        MutableState enabledState = this.enabledState;
        if (((Boolean) enabledState.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        // Fields are copied to locals and passed on in the same order as this class's constructor,
        // except enabledState, which the gesture block does not receive; the trailing null fills
        // the block's final parameter.
        MutableState dragState = this.dragState;
        l1.c_2 interactionSource = this.interactionSource;
        Density viewConfig = this.viewConfig;
        Function1 onTap = this.onTap;
        boolean consumeEvents = this.consumeEvents;
        Function0 onLongPress = this.onLongPress;
        MutableState pressedState = this.pressedState;
        FloatState xState = this.xState;
        FloatState yState = this.yState;
        MutableState offsetState = this.offsetState;
        MutableState sizeState = this.sizeState;
        MutableState startState = this.startState;
        MutableState endState = this.endState;
        Object result = CoroutineHelper.detectGestures(coroutineRunner, new SwipeGestureLambda(interactionSource, viewConfig, onTap, consumeEvents, onLongPress, pressedState, offsetState, xState, yState, sizeState, startState, endState, dragState, null), continuation);
        // Returning the COROUTINE_SUSPENDED marker unchanged lets the caller resume this handler
        // when detection completes; any other outcome yields Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
