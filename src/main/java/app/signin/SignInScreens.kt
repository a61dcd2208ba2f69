package app.signin

import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.channel3.ChannelViewModel
import app.navigation2.SyncConversationsLambda
import app.navigation2.UpdateProfileLambda
import app.auth.GoogleSignInHelper
import update.SignInCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.R

/**
 * The sign-in screens' shared steps. The Google verification overlay is driven by one set of
 * states: running, error, overlay visibility, progress (0..1), the status line and whether the
 * session is being created.
 */
object SignInScreens {
    /**
     * The profile editor (ScreenContentLambda kind 1): the name form (FullNameForm) prefilled from [name], saved
     * through [onSave] (UpdateProfileLambda, a suspend (first, last) in its compiled form); a save or [onBack] leaves it.
     */
    @JvmStatic
    fun editProfileScreen(name: String, onSave: Function3<Any?, Any?, Any?, Any?>, onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) =
        x2.ComposeBridge.call(composer, changed) {
            @Suppress("UNCHECKED_CAST")
            FullNameForm(name.trim().substringBefore(' '), name.trim().substringAfter(' ', ""), onSave as suspend (String, String) -> Unit, onBack)
        }

    /**
     * [content] over the sign-in screens' gradient (ScreenContentLambda2 case 3 hands its content here): the
     * sign-in accent (0xFF3390EC, as UsernameScreen's) into the app's dark background (0xFF17212B), top to
     * bottom, full screen. The colours are inferred: no file of the first commit shows this gradient.
     */
    @JvmStatic
    fun showGradientBackground(content: androidx.compose.runtime.internal.ComposableLambda, composer: androidx.compose.runtime.Composer, changed: Int) =
        x2.ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.layout.Box(
                Modifier.fillMaxSize().background(Brush.verticalGradient(listOf(Color(0xFF3390EC), Color(0xFF17212B))))
            ) {
                content.invoke(androidx.compose.runtime.currentComposer, 0)
            }
        }

    /**
     * The app's logo (app.media.ComposeLambdaFunction kind 26 restarts it; it takes nothing but the composer):
     * R.drawable.ic_logo at 96 dp, as the splash shows it. No file of the first commit shows its body: the size
     * and description are a guess.
     */
    @JvmStatic
    fun showBrandLogo(changed: Int, composer: androidx.compose.runtime.Composer) =
        x2.ComposeBridge.call(composer, changed) {
            androidx.compose.foundation.Image(
                androidx.compose.ui.res.painterResource(R.drawable.ic_logo), "EXAMPLECHAT logo",
                Modifier.size(96.dp)
            )
        }

    /** Trims and collapses every run of whitespace to one space ("  Ada   Mary " gives "Ada Mary"). */
    @JvmStatic
    fun collapseWhitespace(value: String): String = value.trim().replace(Regex("\\s+"), " ")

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

    /** The sign-in attempt count as a sign-out on stop reads it before counting one more (update.SignOutOnStopObserver). */
    @JvmStatic
    fun markInstallPrompt(attempts: MutableState<Int>): Int = attempts.value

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

    /**
     * The login route's screen as its lowered caller (LoginComposable) calls it: [showGoogleSignIn] with [sync] as
     * its session step; an account without a username goes on to [onNeedsProfile] (the full_name route), any
     * other to [onDone].
     */
    @JvmStatic
    fun SignInScreen(sync: Function5<*, *, *, *, *, *>, onNeedsProfile: () -> Unit, onDone: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
        x2.ComposeBridge.call(composer, changed) { showGoogleSignIn(false, sync as? SyncConversationsLambda, onNeedsProfile) { onDone() } }
    }

    /**
     * The login route of MainContent: "Sign in with Google" opens Google's account chooser; the
     * chosen account signs in to Firebase, then the session step (users/{uid} made sure of) runs
     * under the verification overlay, and [onAuthenticated] gets the uid. A failure resets the
     * overlay and shows its error (FailSignInRef); [isSigningIn] is MainContent's spinner while it
     * reads users/{uid} after that. An account without a username goes on to [onNeedsProfile] instead
     * (the full_name route, then username_setup, which open home once the username is saved).
     */
    @Composable
    @JvmStatic
    fun showGoogleSignIn(isSigningIn: Boolean, sync: SyncConversationsLambda? = null, onNeedsProfile: () -> Unit, onAuthenticated: (String) -> Unit) {
        val context = LocalContext.current
        val scope = rememberCoroutineScope()
        val viewModel: ChannelViewModel = viewModel()
        val currentOnAuthenticated = rememberUpdatedState(onAuthenticated)
        val attempt = remember { mutableStateOf(0) }
        val running = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf(false) }
        val overlayVisible = remember { mutableStateOf(false) }
        val progress = remember { mutableStateOf(0f) }
        val status = remember { mutableStateOf("") }
        val creatingSession = remember { mutableStateOf(false) }
        val choosing = remember { mutableStateOf(false) }
        // Whether the signed-in account still lacks a username.
        val needsProfile = remember { mutableStateOf(false) }
        val currentOnNeedsProfile = rememberUpdatedState(onNeedsProfile)
        val syncConversations = remember(viewModel, sync) { sync ?: SyncConversationsLambda(x2.MutableStateJoin(""), viewModel) }

        // The first commit's activity-result callback (update.SignInCallback) takes the result.
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            SignInCallback(
                context, choosing, error, attempt, overlayVisible, progress, status, creatingSession, running, scope,
                // The first commit's session step (LoginComposable's): false = no username yet.
                { uid, email, displayName, report ->
                    needsProfile.value = !syncConversations(uid, email, displayName, report)
                    true
                },
                {
                    if (needsProfile.value) currentOnNeedsProfile.value()
                    else FirebaseAuth.getInstance().currentUser?.uid?.let { currentOnAuthenticated.value(it) }
                },
                // The session was refused: stay signed out on this screen.
                { FirebaseAuth.getInstance().signOut() },
            ).invoke(h.a_2(result))
        }

        Column(
            modifier = Modifier.fillMaxSize().padding(32.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text("QUATETIX", style = MaterialTheme.typography.headlineMedium)
            Text(
                when {
                    isSigningIn -> "Signing you in\u2026"
                    choosing.value -> "Choose your Google account"
                    else -> "Sign in to continue"
                },
                modifier = Modifier.padding(top = 8.dp, bottom = 24.dp),
            )
            if (overlayVisible.value) {
                LinearProgressIndicator(progress = { progress.value }, modifier = Modifier.fillMaxWidth())
                Text(status.value, modifier = Modifier.padding(top = 8.dp))
            } else {
                Button(
                    enabled = !isSigningIn && !running.value,
                    onClick = {
                        // A new attempt: results of an older one still in flight are dropped.
                        attempt.value += 1
                        choosing.value = true
                        launcher.launch(GoogleSignInHelper.getGoogleSignInClient(context).signInIntent)
                    },
                ) { Text("Sign in with Google") }
            }
        }
    }
}
