/*
 * Packs one of two UI actions into a no-argument Function0, chosen by the constructor used. Kind 0
 * plays haptic feedback, runs the holder's action, clears a closed flag and, when nothing has been
 * captured, passes the current preview bitmap to showFrame before switching the camera controller
 * mode and resetting three states. Kind 1 either routes five callbacks and the camera state
 * through ListDefaults.runWithConfirmation or, when flag is false, runs only the fallback. The
 * generic fields hold different types per kind, and invoke casts them back accordingly.
 */
package app.story;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.haptics.HapticFeedback;
import app.holder.ActionHolder;
import app.chat.CameraViewState;
import app.chat.ListDefaults;
import androidx.compose.runtime.MutableState;

public final class ResetStateAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final CameraViewState state;
    public final boolean flag;
    public final Object callbackA;
    public final Object callbackB;
    public final Object callbackC;

    public ResetStateAction(HapticFeedback hapticFeedback, ActionHolder actionHolder, CameraViewState cameraViewState, boolean flag, MutableState closedState, MutableState pendingState, MutableState resultState) {
        this.kind = 0;
        this.first = hapticFeedback;
        this.second = actionHolder;
        this.state = cameraViewState;
        this.flag = flag;
        this.callbackA = closedState;
        this.callbackB = pendingState;
        this.callbackC = resultState;
    }

    /**
     * Fields are not filled in parameter order: firstAction goes to first, firstCallback to second
     * and fallback to callbackA, matching the casts in the default branch of invoke.
     */
    public ResetStateAction(Function0 firstAction, Function0 fallback, Function1 firstCallback, Function1 secondCallback, Function1 thirdCallback, CameraViewState cameraViewState, boolean flag) {
        this.kind = 1;
        this.flag = flag;
        this.state = cameraViewState;
        this.first = firstAction;
        this.second = firstCallback;
        this.callbackA = fallback;
        this.callbackB = secondCallback;
        this.callbackC = thirdCallback;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                HapticFeedback hapticFeedback = (HapticFeedback) this.first;
                ActionHolder actionHolder = (ActionHolder) this.second;
                MutableState closedState = (MutableState) this.callbackA;
                MutableState pendingState = (MutableState) this.callbackB;
                MutableState resultState = (MutableState) this.callbackC;
                // Feedback is played before the holder's action runs and before any state is
                // changed.
                hapticFeedback.perform(9);
                ((Function0) actionHolder.getAction()).invoke();
                StoryCameraKt.setFlag(closedState, false);
                CameraViewState cameraViewState = this.state;
                // Skipped when capturedState already holds true; otherwise a null bitmap from the
                // preview skips showFrame, but capturing is still set to false.
                if (!(Boolean) cameraViewState.capturedState.getValue()) {
                    Bitmap bitmap = cameraViewState.previewView.getBitmap();
                    if (bitmap != null) {
                        cameraViewState.showFrame(bitmap);
                    }
                    cameraViewState.setCapturing(false);
                }
                // Runs after the capture check on every kind-0 call, so controller mode 2 and the
                // three state writes happen whether or not a frame was shown.
                cameraViewState.controller.setMode(2);
                pendingState.setValue(null);
                cameraViewState.flagState.setValue(Boolean.valueOf(this.flag));
                resultState.setValue(null);
                return Unit.INSTANCE;
            default:
                boolean flag = this.flag;
                // With flag false, only the fallback in callbackA runs, and the other callbacks
                // and the camera state are not touched.
                if (flag) {
                    ListDefaults.runWithConfirmation((Function0) this.first, (Function0) this.callbackA, (Function1) this.second, (Function1) this.callbackB, (Function1) this.callbackC, this.state, flag);
                } else {
                    ((Function0) this.callbackA).invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
