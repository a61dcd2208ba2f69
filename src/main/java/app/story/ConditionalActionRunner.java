/*
 * Stores a camera session, its FlagCounter, a coroutine scope, two animation objects, the
 * CameraViewState and many Compose state holders, and on invoke passes all of them to
 * StoryCameraKt.dismissCamera, subject to the enabled flag fixed at construction. The states are
 * never read or written here. They are kept in final fields set once in the constructor and then
 * forwarded in one call, so the only thing that varies between calls is what those shared state
 * objects hold at the time.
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
public final class ConditionalActionRunner implements Function0 {
    /**
     * Closes the story camera (dismissCamera, at once) when enabled is true; otherwise invoking it does nothing.
     */
    public final boolean enabled;
    /**
     * Kept as session although the constructor names it actionHolder. It is the first argument of
     * dismissCamera.
     */
    public final ActionHolder session;
    public final MutableState isRecording;
    /**
     * The FlagCounter is stored under the name state and passed second to dismissCamera, right
     * after session.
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
    public final MutableState isCaptureReady;
    /**
     * Set from the constructor's intState parameter. It is the only IntState in the call and goes
     * just before the trailing false.
     */
    public final IntState zoomIndex;

    public final MutableState focusing;
    public final MutableState torchOn;
    public final MutableState focusLock;
    public final MutableState errorMessage;
    public final CoroutineScope scope;

    /**
     * zoomAnimation and fadeAnimation keep the same relative order in the constructor, in the
     * fields and in the call, where they are the fourth and fifth arguments.
     */
    public final l1.c_2 zoomAnimation;
    public final l1.c_2 fadeAnimation;

    public final MutableState lastBitmap;
    /**
     * The constructor order differs from dismissCamera's order. Only the call below fixes the
     * positional mapping.
     */
    public ConditionalActionRunner(ActionHolder actionHolder, FlagCounter flagCounter, CoroutineScope coroutineScope, l1.c_2 zoomAnimation, l1.c_2 fadeAnimation, CameraViewState cameraViewState, MutableState isRecording, MutableState isZoomActive, MutableState isFlashOn, MutableState isLoading, MutableState isPendingCapture, MutableState isProcessing, MutableState isPermissionGranted, MutableState isDismissed, MutableState isCaptureReady, MutableState focusing, MutableState torchOn, MutableState focusLock, MutableState errorMessage, MutableState lastBitmap, IntState intState, boolean enabled) {
        // Assignments follow neither the parameter order nor the dismissCamera order. Adding a
        // state means adding a parameter, a field, an assignment here and the right slot in the
        // call.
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
        // enabled is final, so a given instance either calls dismissCamera on every invoke or on
        // none. With false, no state is touched.
        if (this.enabled) {
            // dismissCamera is positional. Here isCaptureReady goes in the slot after isDismissed,
            // and errorMessage goes in the slot before lastBitmap. The last argument is always
            // false.
            StoryCameraKt.dismissCamera(this.session, this.state, this.scope, this.zoomAnimation, this.fadeAnimation, this.cameraState, (x2.c1_2) this.isRecording, (x2.c1_2) this.isZoomActive, (x2.c1_2) this.isFlashOn, (x2.c1_2) this.isLoading, (x2.c1_2) this.isPendingCapture, (x2.c1_2) this.isProcessing, (x2.c1_2) this.isPermissionGranted, (x2.c1_2) this.isDismissed, (x2.c1_2) this.isCaptureReady, (x2.c1_2) this.focusing, (x2.c1_2) this.torchOn, (x2.c1_2) this.focusLock, (x2.c1_2) this.errorMessage, (x2.c1_2) this.lastBitmap, (x2.i1_2) this.zoomIndex, false);
        }
        // Function0 must return an Object. Unit.INSTANCE is returned on both paths, so Kotlin
        // callers see a Unit-returning lambda.
        return Unit.INSTANCE;
    }
}
