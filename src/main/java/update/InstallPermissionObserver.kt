/*
 * Two lifecycle observers that act on shared update and sign-in state. The first finishes
 * installing a downloaded update on resume, once both the file and the update value are set and
 * the app may request package installs. The second clears the active flag on pause or stop. On
 * stop while signed in, it also bumps a counter, resets verification state, hides the overlay and
 * signs the Google account out. Both only read and write the holders they are given, so the
 * composable that created them sees every change.
 */
package update

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.auth.GoogleSignInHelper
import app.common.AppUtils
import app.signin.SignInScreens
import app.state2.MutableState

class InstallPermissionObserver(
    private val context: Context,
    private val fileState: MutableState<Any?>,
    private val updateState: MutableState<Any?>,
    private val installState: MutableState<Any?>,
    private val downloadState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val retryState: MutableState<Any?>,
    private val lastCheckState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Any event other than ON_RESUME, or a null file or update value, returns without touching
        // state.
        if (event != Lifecycle.Event.ON_RESUME || fileState.value == null || updateState.value == null) {
            return
        }

        val context = this.context
        // canRequestPackageInstalls stays false until the user lets this app install packages, so
        // the install is simply tried again on a later resume.
        if (!context.packageManager.canRequestPackageInstalls()) {
            return
        }

        // Every holder is passed on, so the install helper updates the download, progress, retry,
        // last-check and visibility state itself.
        AppUtils.installDownloadedUpdate(
            context, updateState, fileState, installState, downloadState, progressState, retryState, lastCheckState,
            visibleState,
        )
    }
}

class SignOutOnStopObserver(
    private val activeState: MutableState<Boolean>,
    private val signedInState: MutableState<Boolean>,
    private val context: Context,
    private val counterState: MutableState<Int>,
    private val downloadState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val retryState: MutableState<Any?>,
    private val lastCheckState: MutableState<Any?>,
    private val visibleState: MutableState<Boolean>,
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Pause and stop both clear the active flag, and only ON_STOP goes on to the sign-out
        // steps.
        if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_STOP) {
            activeState.value = false
        }
        if (event == Lifecycle.Event.ON_STOP && signedInState.value && signedInState.value) {
            // The counter becomes one more than the value markInstallPrompt returns for it.
            counterState.value = SignInScreens.markInstallPrompt(counterState) + 1
            // The untyped holders are cast to the element types that resetVerificationState takes:
            // Boolean, Float, String and Boolean.
            @Suppress("UNCHECKED_CAST")
            SignInScreens.resetVerificationState(
                signedInState, activeState, downloadState as MutableState<Boolean>, progressState as MutableState<Float>,
                retryState as MutableState<String>, lastCheckState as MutableState<Boolean>,
            )
            visibleState.value = false
            activeState.value = false

            // Uses the application context, and the callback is empty, so nothing runs after the
            // sign-out.
            GoogleSignInHelper.signOutAndRun(context.applicationContext) { }
        }
    }
}
