/*
 * Starts drag detection for a pointer input scope unless isLocked is true. It builds four
 * callbacks from the shared states (graphics layer, drag, snap-or-dismiss at the end, and a fourth
 * from pressed and scale) and hands them to CoroutineHelper.detectDrag, suspending until that
 * returns.
 */
package app.story;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.coroutines.CoroutineHelper;
import app.coroutines.DragCallbacks;
import app.coroutines.OffsetCoroutines;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.state2.FloatState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;

// Lambda function used as a PointerInputEventHandler
public final class DragGestureHandler implements PointerInputEventHandler {
    public final MutableState isLocked;
    public final MutableState pressed;
    public final FloatState progress;
    public final float threshold;
    public final FloatState scale;
    public final CoroutineScope scope;
    public final MutableState dragging;
    public final MutableState moved;
    public final float threshold2;

    public DragGestureHandler(MutableState isLocked, MutableState pressed, FloatState progress, float threshold, FloatState scale, CoroutineScope coroutineScope, MutableState dragging, MutableState moved, float threshold2) {
        this.isLocked = isLocked;
        this.pressed = pressed;
        this.progress = progress;
        this.threshold = threshold;
        this.scale = scale;
        this.scope = coroutineScope;
        this.dragging = dragging;
        this.moved = moved;
        this.threshold2 = threshold2;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        // isLocked is read only once, when the handler starts. If it is true, no detection begins
        // and Unit is returned at once.
        if (((Boolean) this.isLocked.getValue()).booleanValue()) {
            return Unit.INSTANCE;
        }
        GraphicsLayerAction graphicsLayerAction = new GraphicsLayerAction(this.pressed, this.progress);
        // pressed becomes SliderSnapAction's isDragging. dragging, isLocked and moved become the
        // three states it passes to VideoPickerFunctions.dismiss.
        SliderSnapAction sliderSnapAction = new SliderSnapAction(this.threshold, this.pressed, this.scale, this.progress, this.scope, this.dragging, this.isLocked, this.moved);
        ActionRunner2 actionRunner2 = new ActionRunner2(1, this.pressed, this.scale);
        ActionLambda2 actionLambda2 = new ActionLambda2(this.threshold2, this.progress, this.scale);
        float slop = OffsetCoroutines.defaultSlop;
        // DragCallbacks receives graphicsLayerAction, actionLambda2, sliderSnapAction,
        // actionRunner2 and then null, in that order.
        Object result = CoroutineHelper.detectDrag(pointerInputScope, new DragCallbacks(graphicsLayerAction, actionLambda2, sliderSnapAction, actionRunner2, null), continuation);
        // Any result other than the suspension marker becomes Unit. The method therefore returns
        // either COROUTINE_SUSPENDED, to be resumed later, or Unit.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            result = Unit.INSTANCE;
        }
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
