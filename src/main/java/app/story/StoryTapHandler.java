/*
 * Installs the tap gesture for the story camera as a pointer input handler. When enabled, it
 * passes tap detection a CameraFocusAction built from the press state, camera view, front-camera
 * flag, flag counter, progress, context and every captured camera state. That includes the grid
 * and overlay states, which StoryPressHandler does not take. When disabled, it returns Unit at
 * once. Unlike StoryPressHandler, it detects discrete taps rather than running a per-gesture loop.
 */
package app.story;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.chat.CameraViewState;
import app.chat.CameraFocusAction;
import app.coroutines.FlightRequest;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;

public final class StoryTapHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final MutableState pressState;
    public final CameraViewState camera;
    public final boolean frontCamera;
    public final FlagCounter flagCounter;
    public final MutableState recordingState;
    public final MutableState zoomState;
    public final MutableState flashState;
    public final MutableState focusState;
    public final MutableState exposureState;
    public final MutableState timerState;
    public final MutableState modeState;
    public final MutableState lensState;
    public final MutableState gridState;
    public final MutableState overlayState;
    public final IntState progress;
    public final Context context;
    public final MutableState captureState;

    public StoryTapHandler(boolean enabled, MutableState pressState, CameraViewState camera, boolean frontCamera, FlagCounter flagCounter, MutableState recordingState, MutableState zoomState, MutableState flashState, MutableState focusState, MutableState exposureState, MutableState timerState, MutableState modeState, MutableState lensState, MutableState gridState, MutableState overlayState, IntState progress, Context context, MutableState captureState) {
        this.enabled = enabled;
        this.pressState = pressState;
        this.camera = camera;
        this.frontCamera = frontCamera;
        this.flagCounter = flagCounter;
        this.recordingState = recordingState;
        this.zoomState = zoomState;
        this.flashState = flashState;
        this.focusState = focusState;
        this.exposureState = exposureState;
        this.timerState = timerState;
        this.modeState = modeState;
        this.lensState = lensState;
        this.gridState = gridState;
        this.overlayState = overlayState;
        this.progress = progress;
        this.context = context;
        this.captureState = captureState;
    }

    @Override  // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object done = Unit.INSTANCE;
        // While the handler is disabled, no detection runs and the call completes without
        // suspending.
        if(!this.enabled) {
            return done;
        }
        // The two null arguments and the trailing 7 are passed to detectTaps as they stand. The
        // focus action is the only handler supplied, and its states are cast to the concrete
        // classes it takes.
        Object result = FlightRequest.detectTaps(scope, null, null, new CameraFocusAction((x2.c1_2) this.pressState, this.camera, this.frontCamera, this.flagCounter, (x2.c1_2) this.recordingState, (x2.c1_2) this.zoomState, (x2.c1_2) this.flashState, (x2.c1_2) this.focusState, (x2.c1_2) this.exposureState, (x2.c1_2) this.timerState, (x2.c1_2) this.modeState, (x2.c1_2) this.lensState, (x2.c1_2) this.gridState, (x2.c1_2) this.overlayState, (x2.i1_2) this.progress, this.context, (x2.c1_2) this.captureState), continuation, 7);
        // The suspension marker is returned unchanged so the coroutine can resume; any completed
        // result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : done;
    }
}
