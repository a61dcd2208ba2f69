/*
 * Three callbacks used by sign-in and chat composables. SignInCallback handles the result of a
 * Google sign-in intent. It clears the in-progress flags and shows a toast when no intent data
 * came back. Otherwise it marks verification as started, builds success and failure handlers over
 * the same holders and passes the signed-in account to GoogleSignInHelper. LifecycleObserverEffect
 * and ThreadPositionEffect are disposable-effect bodies. The first registers a
 * StateLifecycleObserver on the owner's lifecycle. The second returns a ThreadPositionSaver built
 * from its arguments. All three forward the holders they receive without copying them.
 */
package update

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.auth.GoogleSignInHelper
import app.channel3.ChannelViewModel
import app.chat.ThreadPositionSaver
import app.story.DisposeAction
import app.signin.FailSignInRef
import app.signin.FinishSignInRef
import app.signin.SignInScreens
import app.state2.DisposableEffectScope
import app.state2.LongStateHolder
import androidx.compose.runtime.MutableState
import app.signin.SignInCoroutineWrapper
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import h.a_2
import kotlinx.coroutines.CoroutineScope
import v1.ChatViewModel

class SignInCallback(
    private val context: Context,
    private val signingIn: MutableState<Boolean>,
    private val signInDone: MutableState<Boolean>,
    private val accountState: MutableState<Int>,
    private val tokenState: MutableState<Boolean>,
    private val userState: MutableState<Float>,
    private val errorState: MutableState<String>,
    private val syncState: MutableState<Boolean>,
    private val pendingState: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val payload: suspend (String, String?, String?, SignInCoroutineWrapper) -> Boolean,
    private val onCancel: () -> Unit,
    private val onRetry: () -> Unit,
) : Function1<a_2, Unit> {
    override fun invoke(result: a_2) {
        // Both flags are cleared before anything else, so the cancel, success and failure paths
        // all start with them false.
        signingIn.value = false
        signInDone.value = false
        val data = result.b
        // Null data ends the call after the toast, and verification is never started.
        if (data == null) {
            Toast.makeText(context, "Google sign-in cancelled", Toast.LENGTH_LONG).show()
            return
        }
        // Local holders map onto differently named parameters: for example, signInDone is passed
        // as googleSignInError and tokenState as googleSignInOverlayVisible.
        SignInScreens.startGoogleVerification(
            googleSignInAttempt = accountState,
            googleSignInError = signInDone,
            googleSignInOverlayVisible = tokenState,
            googleSignInProgress = userState,
            googleSignInStatus = errorState,
            creatingSession = syncState,
            googleVerificationRunning = pendingState,
        )

        // Only the success handler receives the payload function and the cancel and retry
        // callbacks, along with the same state holders.
        val signInSuccess = FinishSignInRef(
            scope,
            accountState,
            payload,
            onCancel,
            onRetry,
            pendingState,
            signInDone,
            tokenState,
            userState,
            errorState,
            syncState,
            context,
        )

        // The failure handler works from the context and the state holders alone.
        val signInFailure =
            FailSignInRef(
                context,
                pendingState,
                signInDone,
                tokenState,
                userState,
                errorState,
                syncState,
            )

        // getSignedInAccountFromIntent returns a Task, and getResult with ApiException throws that
        // exception when the sign-in failed.
        val task = GoogleSignIn.getSignedInAccountFromIntent(data)
        try {
            // If account is null, account!! throws a NullPointerException; that goes to
            // signInFailure through the same catch as an ApiException.
            val account = task.getResult(ApiException::class.java)
            GoogleSignInHelper.signInWithGoogleAccount(account!!, signInSuccess, signInFailure)
        } catch (e: Exception) {
            signInFailure.invoke(e)
        }
    }
}

class LifecycleObserverEffect(
    private val owner: LifecycleOwner,
    private val context: Context,
    private val scope: CoroutineScope,
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val fifthState: MutableState<Any?>,
    private val longState: LongStateHolder,
    private val sixthState: MutableState<Any?>,
    private val seventhState: MutableState<Any?>,
    private val eighthState: MutableState<Any?>,
    private val ninthState: MutableState<Any?>,
) : Function1<DisposableEffectScope, Any> {
    /**
     * A new observer is built and added each time the effect runs, so each run of the effect
     * registers its own observer.
     */
    override fun invoke(effectScope: DisposableEffectScope): Any {
        val observer = StateLifecycleObserver(
            context,
            scope,
            firstState,
            secondState,
            thirdState,
            fourthState,
            fifthState,
            longState,
            sixthState,
            seventhState,
            eighthState,
            ninthState,
        )
        // addObserver brings the new observer up to the owner's current lifecycle state, so it
        // gets catch-up events at once.
        owner.lifecycle.addObserver(observer)
        // Removes the observer again when the effect leaves the composition.
        return DisposeAction(8, owner, observer)
    }
}

class ThreadPositionEffect(
    private val firstState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val thirdState: MutableState<Any?>,
    private val fourthState: MutableState<Any?>,
    private val chatViewModel: ChatViewModel,
    private val threadId: String,
    private val context: Context,
    private val fifthState: MutableState<Any?>,
    private val sixthState: MutableState<Any?>,
    private val seventhState: MutableState<Any?>,
    private val eighthState: MutableState<Any?>,
    private val channelViewModel: ChannelViewModel,
    private val ninthState: MutableState<Any?>,
) : Function1<DisposableEffectScope, Any> {
    override fun invoke(effectScope: DisposableEffectScope): Any {
        // Nothing is registered here; the saver built from the arguments is itself the effect's
        // result.
        return ThreadPositionSaver(
            firstState,
            secondState,
            thirdState,
            fourthState,
            chatViewModel,
            threadId,
            context,
            fifthState,
            sixthState,
            seventhState,
            eighthState,
            channelViewModel,
            ninthState,
        )
    }
}
