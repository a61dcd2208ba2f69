/*
 * Holds a toggle state together with the camera session, counter, scope, animations,
 * CameraViewState and Compose states that dismissCamera takes. Each invoke reads toggle once and
 * branches on it. A first call with toggle set only clears it, and a second call then reaches
 * dismissCamera with the same stored objects.
 */
package app.story;

import app.holder.ActionHolder;
import app.chat.CameraViewState;
import app.state2.IntState;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

// Lambda function used as a Function0
public final class ToggleOrRunAction implements Function0 {
    /**
     * Clears toggle if it is set and does nothing else. Otherwise closes the story camera at once.
     */
    public final MutableState toggle;
    /**
     * Kept as session although the constructor names it actionHolder. It is the first argument of
     * dismissCamera.
     */
    public final ActionHolder session;
    public final MutableState isRecording;
    /**
     * The FlagCounter is stored under the name state and passed second to dismissCamera.
     */
    public final FlagCounter state;
    public final CameraViewState cameraState;
    public final MutableState isZoomActive;
    public final MutableState isFlashOn;
    public final MutableState isLoading;
    public final MutableState isPendingCapture;
    public final MutableState isProcessing;
    public final MutableState isPermissionGranted;
    public final MutableState isDismissed;
    /**
     * Set from the constructor's intState parameter. It is the only IntState in the call and goes
     * just before the trailing false.
     */
    public final IntState zoomIndex;
    /**
     * Passed directly after toggle. Here it occupies the slot that ConditionalActionRunner fills
     * with focusing's predecessor, isCaptureReady's successor position.
     */
    public final MutableState captureReady;

    public final MutableState focusing;
    public final MutableState torchOn;
    public final MutableState focusLock;
    public final MutableState lastBitmap;
    public final CoroutineScope scope;

    /**
     * zoomAnimation and fadeAnimation are the fourth and fifth arguments of dismissCamera, after
     * scope.
     */
    public final l1.c_2 zoomAnimation;
    public final l1.c_2 fadeAnimation;
    /**
     * The constructor order differs from dismissCamera's order. Only the call below fixes the
     * positional mapping.
     */
    public ToggleOrRunAction(MutableState toggle, ActionHolder actionHolder, MutableState isRecording, FlagCounter flagCounter, CameraViewState cameraViewState, MutableState isZoomActive, MutableState isFlashOn, MutableState isLoading, MutableState isPendingCapture, MutableState isProcessing, MutableState isPermissionGranted, MutableState isDismissed, IntState intState, MutableState captureReady, MutableState focusing, MutableState torchOn, MutableState focusLock, CoroutineScope coroutineScope, l1.c_2 zoomAnimation, l1.c_2 fadeAnimation, MutableState lastBitmap) {
        // Assignments follow neither the parameter order nor the dismissCamera order. A new state
        // needs a parameter, a field, an assignment here and the right slot in the call.
        this.toggle = toggle;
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
        this.zoomIndex = intState;
        this.captureReady = captureReady;
        this.focusing = focusing;
        this.torchOn = torchOn;
        this.focusLock = focusLock;
        this.lastBitmap = lastBitmap;
        this.scope = coroutineScope;
        this.zoomAnimation = zoomAnimation;
        this.fadeAnimation = fadeAnimation;
    }

    @Override
    public final Object invoke() {
        MutableState toggle = this.toggle;
        // toggle must hold a non-null Boolean. With null, the unboxing throws
        // NullPointerException.
        if (((Boolean) toggle.getValue()).booleanValue()) {
            // After this reset, the next invoke takes the dismiss path unless something sets
            // toggle again.
            toggle.setValue(Boolean.FALSE);
        } else {
            // toggle itself goes in the slot after isDismissed, so dismissCamera gets the same
            // state object checked here. captureReady follows it, and the last argument is always
            // false.
            StoryCameraKt.dismissCamera(this.session, this.state, this.scope, this.zoomAnimation, this.fadeAnimation, this.cameraState, (x2.c1_2) this.isRecording, (x2.c1_2) this.isZoomActive, (x2.c1_2) this.isFlashOn, (x2.c1_2) this.isLoading, (x2.c1_2) this.isPendingCapture, (x2.c1_2) this.isProcessing, (x2.c1_2) this.isPermissionGranted, (x2.c1_2) this.isDismissed, (x2.c1_2) toggle, (x2.c1_2) this.captureReady, (x2.c1_2) this.focusing, (x2.c1_2) this.torchOn, (x2.c1_2) this.focusLock, (x2.c1_2) this.lastBitmap, (x2.i1_2) this.zoomIndex, false);
        }
        // Function0 needs an Object result, so Unit.INSTANCE is returned from both branches.
        return Unit.INSTANCE;
    }
}
