/*
 * Pointer input handler that, each time it runs inside a PointerInputScope, hands gesture
 * detection to PowerUtilsKt.detectGestures. It builds a PointerSelectionHandler over a new
 * GestureTarget for that scope plus every captured state. The captured states are only forwarded,
 * so the gesture code reads and writes them through PointerSelectionHandler. invoke suspends for
 * as long as detection runs.
 */
package app.chat;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.gestures.PowerUtilsKt;
import app.pointer.GestureTarget;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.snapshot.IdSet;
import app.state2.FloatState;
import app.state2.IntState;
import x2.MutableState;
import app.unit.ScreenDensity;

public final class PointerGestureHandler4 implements PointerInputEventHandler {
    /**
     * None of these fields are read here except to forward them. They go to
     * PointerSelectionHandler in declaration order, and that order has to match the positions in
     * its constructor.
     */
    public final IdSet scrollState;
    public final ScreenDensity density;
    public final MutableState startIndexState;
    public final MutableState endIndexState;
    public final IntState itemCountState;
    public final FloatState offsetState;
    public final MutableState dragStartState;
    public final MutableState dragEndState;
    public final IntState pageSizeState;
    public final IntState spacingState;
    public final MutableState pressedState;
    public final IntState axisState;
    public final MutableState hoverState;
    public final MutableState focusState;
    public final MutableState selectionState;
    public final FloatState scaleState;
    public final MutableState anchorState;
    public final MutableState pointerState;
    public final MutableState highlightState;
    public final MutableState clipState;
    public final IntState zoomState;

    /**
     * Stores the references only, with no copying or checks; a null here reaches
     * PointerSelectionHandler as is.
     */
    public PointerGestureHandler4(IdSet scrollState, ScreenDensity density, MutableState startIndexState, MutableState endIndexState, IntState itemCountState, FloatState offsetState, MutableState dragStartState, MutableState dragEndState, IntState pageSizeState, IntState spacingState, MutableState pressedState, IntState axisState, MutableState hoverState, MutableState focusState, MutableState selectionState, FloatState scaleState, MutableState anchorState, MutableState pointerState, MutableState highlightState, MutableState clipState, IntState zoomState) {
        this.scrollState = scrollState;
        this.density = density;
        this.startIndexState = startIndexState;
        this.endIndexState = endIndexState;
        this.itemCountState = itemCountState;
        this.offsetState = offsetState;
        this.dragStartState = dragStartState;
        this.dragEndState = dragEndState;
        this.pageSizeState = pageSizeState;
        this.spacingState = spacingState;
        this.pressedState = pressedState;
        this.axisState = axisState;
        this.hoverState = hoverState;
        this.focusState = focusState;
        this.selectionState = selectionState;
        this.scaleState = scaleState;
        this.anchorState = anchorState;
        this.pointerState = pointerState;
        this.highlightState = highlightState;
        this.clipState = clipState;
        this.zoomState = zoomState;
    }

    @Override
    public final Object invoke(PointerInputScope coroutineRunner, Continuation continuation) {
        // A new GestureTarget wraps this scope on every call, so no target is shared between
        // pointer input sessions. The two nulls and the value 7 are passed unchanged.
        Object result = PowerUtilsKt.detectGestures(coroutineRunner, null, null, new PointerSelectionHandler(new GestureTarget(coroutineRunner), this.scrollState, this.density, this.startIndexState, this.endIndexState, this.itemCountState, this.offsetState, this.dragStartState, this.dragEndState, this.pageSizeState, this.spacingState, this.pressedState, this.axisState, this.hoverState, this.focusState, this.selectionState, this.scaleState, this.anchorState, this.pointerState, this.highlightState, this.clipState, this.zoomState), continuation, 7);
        // If detection suspended, the COROUTINE_SUSPENDED marker is passed back, so the caller
        // waits for the continuation to resume. Any other return value is replaced with Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
