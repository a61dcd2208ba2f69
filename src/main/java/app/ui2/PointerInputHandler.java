/*
 * Pointer-input handler with cases 0 to 4 and a default. Each case casts the two stored objects to
 * the types it needs and runs one gesture loop in the given pointer input scope. Cases 0 and 4 and
 * the default use FlightRequest.detectTaps with a tap callback. Case 1 runs an AssetTask inside
 * coroutineScope, case 2 runs a task over an event channel inside awaitPointerEventScope, and case
 * 3 uses GestureMath.awaitGestures. Every case returns Unit once finished and passes
 * COROUTINE_SUSPENDED through while suspended.
 */
package app.ui2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.chat.CameraViewState;
import app.coroutines.FlightRequest;
import app.coroutines.GestureMath;
import app.coroutines.ProfileEntry;
import app.coroutines.SwitchLambda;
import app.diskcache.OpaqueHolder;
import androidx.compose.ui.focus.FocusManager;
import app.imageloader.AssetTask;
import app.navigation2.PhaseContentLambda;
import androidx.compose.ui.platform.SoftwareKeyboardController;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.MutableState;
import app.sync.SuspendTaskLambda;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.channels.Channel;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final int variant;
    public final Object first;
    public final Object second;

    /**
     * Stores the arguments in the same order, first then second, as the casts in cases 0, 1, 2 and
     * the default expect.
     */
    public PointerInputHandler(int variant, Object first, Object second) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (this.variant) {
            case 0:
                {
                    MutableState state = (MutableState) this.first;
                    Function1 callback = (Function1) this.second;
                    // The state and the callback are wrapped in a StateUpdateLambda2 tagged 1,
                    // which detectTaps receives as its tap callback.
                    Object result = FlightRequest.detectTaps(scope, null, null, new StateUpdateLambda2((x2.c1_2) state, callback, 1), continuation, 7);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 1:
                {
                    // coroutineScope completes only after every child that the AssetTask launches
                    // has finished. In this case first must be a ComposerSlot and second a
                    // TextFieldSelectionManager.
                    Object result = CoroutineScopeKt.coroutineScope(new AssetTask(scope, (ComposerSlot) this.first, (TextFieldSelectionManager) this.second, null),
                            continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 2:
                {
                    Channel events = ((ProfileEntry) this.first).events;
                    OpaqueHolder holder = (OpaqueHolder) this.second;
                    // The caller's coroutine context is captured from the continuation and handed
                    // to the task along with the holder and the entry's event channel.
                    CoroutineContext context = continuation.getContext();
                    SuspendTaskLambda task = new SuspendTaskLambda(context, holder, events, null, 2);
                    Object result = scope.awaitPointerEventScope(task, continuation);
                    if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                        result = Unit.INSTANCE;
                    }
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 3:
                {
                    // In this case second is the camera view state and first is the state, as laid
                    // out by the three-argument constructor.
                    CameraViewState viewState = (CameraViewState) this.second;
                    MutableState state = (MutableState) this.first;
                    Object result = GestureMath.awaitGestures(scope, new PhaseContentLambda(2, viewState, state), continuation);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            case 4:
                {
                    FocusManager focus = (FocusManager) this.second;
                    MutableState state = (MutableState) this.first;
                    Object result = FlightRequest.detectTaps(scope, null, null, new SwitchLambda(24, focus, state), continuation, 7);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
            default:
                {
                    // The default case reads first as the focus manager, the reverse of case 4, so
                    // it must be built with the primary constructor's argument order.
                    FocusManager focus = (FocusManager) this.first;
                    SoftwareKeyboardController actionCallback = (SoftwareKeyboardController) this.second;
                    Object result = FlightRequest.detectTaps(scope, null, null, new SwitchLambda(27, focus, actionCallback), continuation, 7);
                    return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
                }
        }
    }

    /**
     * The parameters are swapped into the fields: the first parameter becomes second and the state
     * becomes first. This matches cases 3 and 4, which cast first to MutableState.
     */
    public PointerInputHandler(Object second, MutableState state, int variant) {
        this.variant = variant;
        this.second = second;
        this.first = state;
    }
}
