/*
 * Pointer-input handler that starts one of three gesture loops in the given pointer input scope,
 * chosen by the variant passed to the constructor. The two generic fields, target and extra, are
 * cast per variant. The two mutable states are handed to the gesture callbacks so they can read
 * and write UI state while a gesture runs. Each branch turns a finished result into Unit and
 * passes COROUTINE_SUSPENDED through unchanged, so the caller resumes once the gesture work
 * completes.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.coroutines.FlightRequest;
import app.coroutines.ScrollController;
import app.gestures.DragZoomHandler;
import app.state2.FloatState;
import androidx.compose.runtime.MutableState;
import app.story.AppTaskContinuation;
import app.story.StateUpdater;
import app.story.SwitchLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class ChatJoinCoordinator implements PointerInputEventHandler {
    public final int variant;
    public final Object target;
    public final MutableState firstState;
    public final Object extra;
    public final MutableState secondState;

    public ChatJoinCoordinator(Object target, MutableState firstState, Object extra, MutableState secondState, int variant) {
        this.variant = variant;
        this.target = target;
        this.firstState = firstState;
        this.extra = extra;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        int variant = this.variant;
        Object extra = this.extra;
        Object target = this.target;
        switch (variant) {
            case 0:
                {
                    // Variant 0 expects target to be a CoroutineScope and extra to be an
                    // interaction source: foundation's text field press (detectTapAndPress).
                    CoroutineScope coroutineScope = (CoroutineScope) target;
                    MutableInteractionSource tracker = (MutableInteractionSource) extra;
                    LaunchAfterSuspendLambda itemKeyFactory = new LaunchAfterSuspendLambda(coroutineScope, this.firstState, tracker);
                    // The press handling is split in two. LaunchAfterSuspendLambda receives the
                    // coroutine scope, the first state and the interaction source, while
                    // StateUpdater receives only the second state.
                    StateUpdater updater = new StateUpdater((x2.c1_2) this.secondState, 11);
                    Object unusedPressCallback = FlightRequest.noPressGesture;
                    ScrollController controller = new ScrollController(scope);
                    // coroutineScope completes only after every child launched by
                    // AppTaskContinuation has finished, so this branch returns only when all of
                    // that gesture work ends.
                    Object result = CoroutineScopeKt.coroutineScope(new AppTaskContinuation(scope, itemKeyFactory, updater, controller), continuation);
                    // The first check already maps a finished result to Unit, so the return line
                    // only has to tell suspended apart from finished.
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = Unit.INSTANCE;
                    }
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    // Variant 1 expects both target and extra to be FloatState values, each paired
                    // with one of the two mutable states: the crop preview's pinch and drag, whose
                    // gesture is DragZoomHandler's (PhotoCropContent builds this case under that name).
                    FloatState firstValue = (FloatState) target;
                    FloatState secondValue = (FloatState) extra;
                    // The handler is built and invoked at once with this scope and continuation,
                    // so its suspension becomes this handler's suspension.
                    Object result = new DragZoomHandler((x2.h1_2) firstValue, (x2.c1_2) this.firstState, (x2.h1_2) secondValue, (x2.c1_2) this.secondState, 1).invoke(scope, continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            default:
                {
                    CoroutineScope coroutineScope = (CoroutineScope) target;
                    l1.c_2 animatedValue = (l1.c_2) extra;
                    // The tap callback receives the coroutine scope, both states and the animated
                    // value, so a tap can launch work in that scope and update both states.
                    Object result = FlightRequest.detectTaps(scope, null, null, new SwitchLambda(coroutineScope, (x2.c1_2) this.firstState, animatedValue, (x2.c1_2) this.secondState, 27), continuation, 7);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
        }
    }
}
