package app.signin

import androidx.compose.runtime.MutableState

/**
 * The sign-in screens' shared steps. The Google verification overlay is driven by one set of
 * states: running, error, overlay visibility, progress (0..1), the status line and whether the
 * session is being created.
 */
object SignInScreens {
    /** Shows the verification overlay for the current attempt, starting from the first stage. */
    @JvmStatic
    fun startGoogleVerification(
        googleSignInAttempt: MutableState<Int>,
        googleSignInError: MutableState<Boolean>,
        googleSignInOverlayVisible: MutableState<Boolean>,
        googleSignInProgress: MutableState<Float>,
        googleSignInStatus: MutableState<String>,
        creatingSession: MutableState<Boolean>,
        googleVerificationRunning: MutableState<Boolean>,
    ) {
        // The attempt number is left alone: the attempt that was current when the account came back owns this run.
        googleSignInError.value = false
        googleSignInOverlayVisible.value = true
        googleSignInProgress.value = 0.05f
        googleSignInStatus.value = "Verifying your Google account"
        creatingSession.value = false
        googleVerificationRunning.value = true
    }

    /** Hides the overlay and clears every verification state, after success or failure. */
    @JvmStatic
    fun resetVerificationState(
        googleVerificationRunning: MutableState<Boolean>,
        googleSignInError: MutableState<Boolean>,
        googleSignInOverlayVisible: MutableState<Boolean>,
        googleSignInProgress: MutableState<Float>,
        googleSignInStatus: MutableState<String>,
        creatingSession: MutableState<Boolean>,
    ) {
        googleVerificationRunning.value = false
        googleSignInError.value = false
        googleSignInOverlayVisible.value = false
        googleSignInProgress.value = 0f
        googleSignInStatus.value = ""
        creatingSession.value = false
    }
}
