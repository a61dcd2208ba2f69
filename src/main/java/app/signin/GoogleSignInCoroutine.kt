/*
 * Runs the session step of Google sign-in as one suspending pass. It marks verification as running
 * if needed and raises the progress and status. It then calls createSession with the user's uid,
 * email and display name, and on return finishes the UI and calls onSuccess or onFailure based on
 * the returned flag. After each suspension it checks that requestId still equals
 * googleSignInAttempt and that verification is still running, so a superseded or stopped attempt
 * changes nothing. Errors other than cancellation reset the state and show a toast, but only for
 * the current attempt.
 */
package app.signin

import android.content.Context
import app.signin.SignInScreens.startGoogleVerification
import app.signin.SignInScreens.resetVerificationState
import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.delay
import kotlin.coroutines.cancellation.CancellationException

class GoogleSignInCoroutine(
    private val createSession: suspend (String, String?, String?, SignInCoroutineWrapper) -> Boolean,
    private val firebaseUser: FirebaseUser,
    private val requestId: Int,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val googleVerificationRunning: MutableState<Boolean>,
    private val googleSignInAttempt: MutableState<Int>,
    private val googleSignInError: MutableState<Boolean>,
    private val googleSignInOverlayVisible: MutableState<Boolean>,
    private val googleSignInProgress: MutableState<Float>,
    private val googleSignInStatus: MutableState<String>,
    private val creatingSession: MutableState<Boolean>,
    private val context: Context,
) {
    suspend fun run(): Unit {
        try {
            // Verification is started here only when it is not already running; if it is, the
            // existing state is left as it is.
            if (!googleVerificationRunning.value) {
                startGoogleVerification(
                    googleSignInAttempt,
                    googleSignInError,
                    googleSignInOverlayVisible,
                    googleSignInProgress,
                    googleSignInStatus,
                    creatingSession,
                    googleVerificationRunning
                )
            }
            creatingSession.value = true
            // Progress never moves backward: 0.05 becomes 0.12, while 0.4 stays 0.4.
            googleSignInProgress.value = googleSignInProgress.value.coerceAtLeast(0.12f)
            googleSignInStatus.value = "Creating secure session"
            // createSession receives this attempt's requestId and the attempt, running, session,
            // progress and status holders inside the wrapper.
            val verified = createSession(
                firebaseUser.uid,
                firebaseUser.email,
                firebaseUser.displayName,
                SignInCoroutineWrapper(
                    requestId,
                    googleSignInAttempt,
                    googleVerificationRunning,
                    creatingSession,
                    googleSignInProgress,
                    googleSignInStatus,
                )
            )
            // A newer attempt or a stopped verification makes this result stale.
            if (requestId != googleSignInAttempt.value || !googleVerificationRunning.value) return
            googleSignInProgress.value = 1f
            googleSignInStatus.value = "Opening QUATETIX"
            // Holds the full bar and final status on screen for 160 ms before the reset.
            delay(160)
            // Checked again because the delay is a suspension point where another attempt can
            // start or verification can stop.
            if (requestId != googleSignInAttempt.value || !googleVerificationRunning.value) return
            resetVerificationState(
                googleVerificationRunning,
                googleSignInError,
                googleSignInOverlayVisible,
                googleSignInProgress,
                googleSignInStatus,
                creatingSession
            )
            // The reset comes before either callback, so both run with the verification state
            // already reset.
            if (verified) onSuccess() else onFailure()
        } catch (error: Throwable) {
            // A cancelled run (its screen gone) is no failure: it exits silently.
            if (error is CancellationException) throw error
            // A failure from an older attempt is dropped, so it neither resets nor toasts over a
            // newer attempt; unlike the success path, this check ignores
            // googleVerificationRunning.
            if (requestId == googleSignInAttempt.value) {
                resetVerificationState(
                    googleVerificationRunning,
                    googleSignInError,
                    googleSignInOverlayVisible,
                    googleSignInProgress,
                    googleSignInStatus,
                    creatingSession
                )
                Toast.makeText(
                    context,
                    error.message ?: "Google sign-in failed",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
