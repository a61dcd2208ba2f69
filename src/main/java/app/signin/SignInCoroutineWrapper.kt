package app.signin

import androidx.compose.runtime.MutableState

/**
 * The progress reporter handed to the session step of one Google sign-in attempt. Reports from an
 * attempt that is no longer current (a newer attempt started, or verification stopped) are
 * dropped, and progress never moves backwards.
 */
class SignInCoroutineWrapper(
    private val requestId: Int,
    private val googleSignInAttempt: MutableState<Int>,
    private val googleVerificationRunning: MutableState<Boolean>,
    private val creatingSession: MutableState<Boolean>,
    private val googleSignInProgress: MutableState<Float>,
    private val googleSignInStatus: MutableState<String>,
) : (Float, String) -> Unit {
    override fun invoke(progress: Float, status: String) {
        if (requestId != googleSignInAttempt.value || !googleVerificationRunning.value) return
        creatingSession.value = true
        googleSignInProgress.value = googleSignInProgress.value.coerceAtLeast(progress.coerceIn(0f, 1f))
        googleSignInStatus.value = status
    }
}
