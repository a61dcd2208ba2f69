/*
 * Tears down a camera session when disposed. It clears the owner's flag, hands every captured
 * state holder to StoryCameraKt.resetCameraSession, asks the camera control reached through the
 * job's camera info to run j(false), and finally unregisters the lifecycle observer. The
 * constructor does nothing but store references, so dispose works on the states as they are at the
 * moment it runs.
 */
package app.story;

import results.Result;
import kotlin.ResultKt;

import app.chat.CameraViewState;

public final class ChannelDisposable implements x2.j0_2 {
    public final FlagCounter owner;
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final CameraLifecycleObserver observer;
    public final CameraViewState job;
    public final x2.c1_2 titleState;
    public final x2.c1_2 errorState;
    public final x2.c1_2 progressState;
    public final x2.c1_2 loadingState;
    public final x2.c1_2 resultState;
    public final x2.c1_2 urlState;
    public final x2.c1_2 fileState;
    public final x2.c1_2 callState;
    public final x2.i1_2 selectedState;
    public final x2.c1_2 visibleState;
    public final x2.c1_2 messageState;
    public final x2.c1_2 pendingState;
    public final x2.c1_2 doneState;

    public ChannelDisposable(FlagCounter owner, x2.k0_2 scope, androidx.lifecycle.LifecycleOwner lifecycleOwner, CameraLifecycleObserver observer, CameraViewState job, x2.c1_2 titleState, x2.c1_2 errorState, x2.c1_2 progressState, x2.c1_2 loadingState, x2.c1_2 resultState, x2.c1_2 urlState, x2.c1_2 fileState, x2.c1_2 callState, x2.i1_2 selectedState, x2.c1_2 visibleState, x2.c1_2 messageState, x2.c1_2 pendingState, x2.c1_2 doneState) {
        this.owner = owner;
        this.lifecycleOwner = lifecycleOwner;
        this.observer = observer;
        this.job = job;
        this.titleState = titleState;
        this.errorState = errorState;
        this.progressState = progressState;
        this.loadingState = loadingState;
        this.resultState = resultState;
        this.urlState = urlState;
        this.fileState = fileState;
        this.callState = callState;
        this.selectedState = selectedState;
        this.visibleState = visibleState;
        this.messageState = messageState;
        this.pendingState = pendingState;
        this.doneState = doneState;
    }

    @Override
    public final void dispose() {
        FlagCounter owner = this.owner;
        // The flag is cleared first, before resetCameraSession receives the same owner.
        owner.flag = false;
        StoryCameraKt.resetCameraSession(owner, this.job, this.titleState, this.errorState, this.progressState, this.loadingState, this.resultState, this.urlState, this.fileState, this.callState, this.selectedState, this.visibleState, this.messageState, this.pendingState, this.doneState);
        // Any Throwable from this block, including one from getCameraInfoState or a(), is caught
        // and only wrapped in a discarded Result. dispose therefore does not fail here, and the
        // observer removal below still runs.
        try {
            Result.Companion companion = Result.Companion;
            d0.k_2 cameraInfoState = this.job.getCameraInfoState();
            f0.z_2 control;
            Object result;
            // The camera info and its control may each be null, and in either case no call is made
            // and the result is null.
            if (cameraInfoState != null && (control = cameraInfoState.a()) != null) {
                result = control.j(false);
            } else {
                result = null;
            }
            Result.constructor_impl(result);
        } catch (Throwable th) {
            Result.Companion companion2 = Result.Companion;
            Result.constructor_impl(ResultKt.createFailure(th));
        }
        // Runs last, after the session reset and the control call, so the observer stays
        // registered until the session state has been cleared.
        this.lifecycleOwner.getLifecycle().removeObserver(this.observer);
    }
}
