/*
 * Starts the session step once Firebase has returned a signed-in user. It captures the current
 * attempt number and launches a GoogleSignInCoroutine in the given scope, passing that number and
 * every shared state holder. invoke returns at once, and the session work runs later inside the
 * coroutine.
 */
package app.signin

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.firebase.auth.FirebaseUser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FinishSignInRef(
    private val scope: CoroutineScope,
    private val googleSignInAttempt: MutableState<Int>,
    private val createSession: suspend (String, String?, String?, SignInCoroutineWrapper) -> Boolean,
    private val onSuccess: () -> Unit,
    private val onFailure: () -> Unit,
    private val googleVerificationRunning: MutableState<Boolean>,
    private val googleSignInError: MutableState<Boolean>,
    private val googleSignInOverlayVisible: MutableState<Boolean>,
    private val googleSignInProgress: MutableState<Float>,
    private val googleSignInStatus: MutableState<String>,
    private val creatingSession: MutableState<Boolean>,
    private val context: Context,
) {
    operator fun invoke(firebaseUser: FirebaseUser): Unit {
        // Read before launch so the id belongs to the attempt that produced this user; if
        // googleSignInAttempt changes before the coroutine finishes, its checks see the mismatch
        // and it drops its result.
        val requestId = googleSignInAttempt.value
        scope.launch {
            GoogleSignInCoroutine(
                createSession, firebaseUser, requestId,
                onSuccess, onFailure,
                googleVerificationRunning, googleSignInAttempt,
                googleSignInError, googleSignInOverlayVisible,
                googleSignInProgress, googleSignInStatus,
                creatingSession, context,
            ).run()
        }
    }
}
