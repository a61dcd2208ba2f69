/*
 * Runs after a focus request has produced its future. It waits on the future's get, wraps the
 * outcome in a Result, and checks that the request still matches the current camera state. If it
 * matches, a real failure clears pendingFocus and sets a user-facing error message.
 */
package app.story;

import d0.CacheEntry;
import app.camera.CanceledException;
import app.camera.FocusResult;
import app.chat.CameraViewState;
import ge.ChannelResult2;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;
import results.Result;
import kotlin.ResultKt;

// Lambda function used as a Runnable
public final class FocusResultTask implements Runnable {
    public final FlagCounter counter;
    public final int generation;
    public final int zoom;
    public final CameraViewState cameraState;
    public final CacheEntry cacheEntry;
    public final boolean enabled;
    public final ChannelResult2 future;
    public final IntState zoomState;
    public final MutableState isActive;
    public final MutableState isFocusing;
    public final MutableState pendingFocus;
    public final MutableState focusError;

    public FocusResultTask(FlagCounter flagCounter, int generation, int zoom, CameraViewState cameraViewState, CacheEntry cacheEntry, boolean enabled, ChannelResult2 channelResult2, IntState intState, MutableState isActive, MutableState isFocusing, MutableState pendingFocus, MutableState focusError) {
        this.counter = flagCounter;
        this.generation = generation;
        this.zoom = zoom;
        this.cameraState = cameraViewState;
        this.cacheEntry = cacheEntry;
        this.enabled = enabled;
        this.future = channelResult2;
        this.zoomState = intState;
        this.isActive = isActive;
        this.isFocusing = isFocusing;
        this.pendingFocus = pendingFocus;
        this.focusError = focusError;
    }

    @Override
    public final void run() {
        Object result;
        ChannelResult2 channelResult2 = this.future;
        // Any throwable from get is captured as a failed Result instead of escaping run.
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl((FocusResult) channelResult2.get());
        } catch (Throwable error) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(error));
        }
        FlagCounter flagCounter = this.counter;
        // The outcome is used only if all of these hold: the session flag is set, its count equals
        // the captured generation, the zoom is unchanged, the camera info is the same object,
        // enabled was true at creation, isActive is true and isFocusing is false. Otherwise it is
        // dropped silently.
        if (flagCounter.flag && flagCounter.count == this.generation && this.zoomState.getIntValue() == this.zoom && this.cameraState.getCameraInfoState() == this.cacheEntry && this.enabled && ((Boolean) this.isActive.getValue()).booleanValue() && !((Boolean) this.isFocusing.getValue()).booleanValue()) {
            Throwable failure = Result.exceptionOrNull_impl(result);
            if (failure != null) {
                // The failure is unwrapped by one level, so a CanceledException carried as the
                // cause of another exception still counts as cancellation.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    failure = cause;
                }
            }
            // Success and cancellation leave every state untouched. Only other failures reach the
            // error path below.
            if (failure == null || (failure instanceof CanceledException)) {
                return;
            }
            this.pendingFocus.setValue(null);
            this.focusError.setValue("Camera couldn't focus here. Try another point.");
        }
    }
}
