/*
 * Installs the camera press gesture for the story screen as a pointer input handler. When enabled,
 * it runs a repeating gesture loop and gives each gesture a ProgressUpdateJob. That job receives
 * the cache entry, camera view, front-camera flag, flag counter, progress state, context and every
 * captured camera state. When disabled, it installs nothing and returns at once. The fields are
 * final, so a different enabled value or state object needs a new handler instance.
 */
package app.story;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.chat.CameraViewState;
import app.coroutines.CoroutineHelper;
import d0.CacheEntry;
import androidx.compose.ui.input.pointer.PointerInputScope;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;

public final class StoryPressHandler implements PointerInputEventHandler {
    public final boolean enabled;
    public final CacheEntry cacheEntry;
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
    public final IntState progress;
    public final Context context;
    public final MutableState captureState;

    public StoryPressHandler(boolean enabled, CacheEntry cacheEntry, CameraViewState camera, boolean frontCamera, FlagCounter flagCounter, MutableState recordingState, MutableState zoomState, MutableState flashState, MutableState focusState, MutableState exposureState, MutableState timerState, MutableState modeState, MutableState lensState, IntState progress, Context context, MutableState captureState) {
        this.enabled = enabled;
        this.cacheEntry = cacheEntry;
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
        this.progress = progress;
        this.context = context;
        this.captureState = captureState;
    }

    @Override  // androidx.compose.ui.input.pointer.PointerInputEventHandler
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Object done = Unit.INSTANCE;
        // Returning Unit without suspending leaves the pointer area inert while the handler is
        // disabled.
        if(!this.enabled) {
            return done;
        }
        // The states are cast to the concrete classes that ProgressUpdateJob takes, so a state of
        // any other class fails here with a ClassCastException.
        Object result = CoroutineHelper.forEachGesture(scope, new ProgressUpdateJob((d0.k_2) this.cacheEntry, this.camera, this.frontCamera, this.flagCounter, (x2.c1_2) this.recordingState, (x2.c1_2) this.zoomState, (x2.c1_2) this.flashState, (x2.c1_2) this.focusState, (x2.c1_2) this.exposureState, (x2.c1_2) this.timerState, (x2.c1_2) this.modeState, (x2.c1_2) this.lensState, (x2.i1_2) this.progress, this.context, (x2.c1_2) this.captureState, null), continuation);
        // The suspension marker must be passed back unchanged so the coroutine can resume later;
        // any other result is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : done;
    }
}
