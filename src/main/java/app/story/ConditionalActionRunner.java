package app.story;

import app.action.ActionHolder;
import app.chat.CameraViewState;
import app.internal.Animatable;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// Lambda function used as a Function0
public final class ConditionalActionRunner implements Function0 {
    /**
     * Starts a capture when enabled is true; otherwise invoking it does nothing.
     */
    public final boolean enabled;
    public final ActionHolder session;
    public final MutableState isRecording;
    public final FlagCounter state;
    public final CameraViewState cameraState;
    public final MutableState isZoomActive;
    public final MutableState isFlashOn;
    public final MutableState isLoading;
    public final MutableState isPendingCapture;
    public final MutableState isProcessing;
    public final MutableState isPermissionGranted;
    public final MutableState isDismissed;
    public final MutableState isCaptureReady;
    public final IntState zoomIndex;

    public final MutableState focusing;
    public final MutableState torchOn;
    public final MutableState focusLock;
    public final MutableState errorMessage;
    public final CoroutineScope scope;

    public final Animatable zoomAnimation;
    public final Animatable fadeAnimation;

    public final MutableState lastBitmap;
    /**
     * The constructor order differs from startCapture's order. Only the call below fixes the
     * positional mapping.
     */
    public ConditionalActionRunner(ActionHolder actionHolder, FlagCounter flagCounter, CoroutineScope coroutineScope, Animatable zoomAnimation, Animatable fadeAnimation, CameraViewState cameraViewState, MutableState isRecording, MutableState isZoomActive, MutableState isFlashOn, MutableState isLoading, MutableState isPendingCapture, MutableState isProcessing, MutableState isPermissionGranted, MutableState isDismissed, MutableState isCaptureReady, MutableState focusing, MutableState torchOn, MutableState focusLock, MutableState errorMessage, MutableState lastBitmap, IntState intState, boolean enabled) {
        this.enabled = enabled;
        this.session = actionHolder;
        this.isRecording = isRecording;
        this.state = flagCounter;
        this.cameraState = cameraViewState;
        this.isZoomActive = isZoomActive;
        this.isFlashOn = isFlashOn;
        this.isLoading = isLoading;
        this.isPendingCapture = isPendingCapture;
        this.isProcessing = isProcessing;
        this.isPermissionGranted = isPermissionGranted;
        this.isDismissed = isDismissed;
        this.isCaptureReady = isCaptureReady;
        this.zoomIndex = intState;
        this.focusing = focusing;
        this.torchOn = torchOn;
        this.focusLock = focusLock;
        this.errorMessage = errorMessage;
        this.lastBitmap = lastBitmap;
        this.scope = coroutineScope;
        this.zoomAnimation = zoomAnimation;
        this.fadeAnimation = fadeAnimation;
    }

    @Override
    public final Object invoke() {
        if (this.enabled) {
            // startCapture is positional. Here isCaptureReady goes in the slot after isDismissed,
            // and errorMessage goes in the slot before lastBitmap. The last argument is always
            // false.
            StoryCameraKt.startCapture(this.session, this.state, this.scope, this.zoomAnimation, this.fadeAnimation, this.cameraState, this.isRecording, this.isZoomActive, this.isFlashOn, this.isLoading, this.isPendingCapture, this.isProcessing, this.isPermissionGranted, this.isDismissed, this.isCaptureReady, this.focusing, this.torchOn, this.focusLock, this.errorMessage, this.lastBitmap, this.zoomIndex, false);
        }
        return Unit.INSTANCE;
    }
}
