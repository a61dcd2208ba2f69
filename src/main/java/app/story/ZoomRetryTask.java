/*
 * Runnable that waits for a zoom request's future and, if it failed for a reason other than
 * ZoomFailure, shows a retry message. The message is set only while the zoom state, camera value,
 * camera info and retry flag still match the values captured at construction. A newer request or
 * an active retry therefore suppresses it.
 */
package app.story;

import java.util.concurrent.Future;

import app.chat.CameraViewState;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;
import d0.CacheEntry;
import d0.ZoomFailure;
import ge.ChannelResult2;
import results.Result;
import kotlin.ResultKt;

public final class ZoomRetryTask implements Runnable {
    public final ChannelResult2 future;
    public final FlagCounter zoomState;
    public final int zoomValue;
    public final int expectedZoomValue;
    public final CameraViewState provider;
    public final CacheEntry expectedProvider;
    public final IntState camera;
    public final MutableState retryFlag;
    public final MutableState errorMessage;

    public ZoomRetryTask(ChannelResult2 future, FlagCounter zoomState, int zoomValue, int expectedZoomValue, CameraViewState provider, CacheEntry expectedProvider, IntState camera, MutableState retryFlag, MutableState errorMessage) {
        this.future = future;
        this.zoomState = zoomState;
        this.zoomValue = zoomValue;
        this.expectedZoomValue = expectedZoomValue;
        this.provider = provider;
        this.expectedProvider = expectedProvider;
        this.camera = camera;
        this.retryFlag = retryFlag;
        this.errorMessage = errorMessage;
    }

    @Override
    public final void run() {
        Future pending = this.future;
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            // get blocks the running thread until the future completes. Any throwable, including a
            // wrapping ExecutionException, becomes a failed Result.
            result = Result.constructor_impl((Void) pending.get());
        } catch (Throwable error) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(error));
        }
        Throwable failure = Result.exceptionOrNull_impl(result);
        if (failure != null) {
            Throwable cause = failure.getCause();
            // The cause is checked first, so a ZoomFailure wrapped one level deep is ignored, as
            // is a bare one.
            if (!((cause != null ? cause : failure) instanceof ZoomFailure)) {
                // Only report when the same zoom request is still the current one
                FlagCounter flagCounter = this.zoomState;
                // provider is compared by reference. Example: if the task was created with
                // zoomValue 3 and count has since moved to 4, or flag is false, nothing is shown.
                if (flagCounter.flag && flagCounter.count == this.zoomValue && this.camera.getIntValue() == this.expectedZoomValue && this.provider.getCameraInfoState() == this.expectedProvider && !((Boolean) this.retryFlag.getValue()).booleanValue()) {
                    this.errorMessage.setValue("Zoom couldn't change. Please try again.");
                }
            }
        }
    }
}
