/*
 * Handles a failed sign-in: it clears the shared verification state, then shows the error's
 * message as a long toast.
 */
package app.signin

import android.content.Context
import app.signin.SignInScreens.resetVerificationState
import android.widget.Toast
import androidx.compose.runtime.MutableState

class FailSignInRef(
    private val context: Context,
    private val googleVerificationRunning: MutableState<Boolean>,
    private val googleSignInError: MutableState<Boolean>,
    private val googleSignInOverlayVisible: MutableState<Boolean>,
    private val googleSignInProgress: MutableState<Float>,
    private val googleSignInStatus: MutableState<String>,
    private val creatingSession: MutableState<Boolean>,
) {
    operator fun invoke(error: Throwable): Unit {
        resetVerificationState(
            googleVerificationRunning,
            googleSignInError,
            googleSignInOverlayVisible,
            googleSignInProgress,
            googleSignInStatus,
            creatingSession
        )
        // A Throwable with a null message falls back to the fixed text, so every failure shows a
        // toast.
        Toast.makeText(
            context,
            error.message ?: "Google sign-in failed",
            Toast.LENGTH_LONG
        ).show()
    }
}
