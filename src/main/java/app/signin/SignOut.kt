package app.signin

import android.content.Context
import android.content.ContextWrapper
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import app.backup.RecoveryState
import app.backup.SecureChatRecovery
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Signs the user out the way the first commit's sign-out action walks the shell's status: only from
 * Idle, through Covering to SigningOut (SignOutContent shows), then Firebase and the Google client
 * sign out and the status becomes AwaitingLogin, which [SignOutGate] answers with the login route. A
 * failure falls back to AwaitingLogin when the Firebase session is gone anyway, else to Idle, and is
 * shown.
 */
suspend fun signOutOfApp(uiState: ChannelUiState, context: Context) {
    if (uiState.status.value != ChannelStatus.Idle) return
    uiState.status.value = ChannelStatus.Covering
    uiState.transitionCount += 1
    uiState.status.value = ChannelStatus.SigningOut
    val auth = FirebaseAuth.getInstance()
    // As the first commit's sign-out (story/SwitchLambda kind 7, out): the account's pending secure-chat setup and
    // retry jobs are cancelled, its prepared mark dropped and its recovery state reset, so none of them acts for it
    // once it is signed out, and it is prepared afresh when it signs in again.
    auth.currentUser?.uid?.let { uid ->
        SecureChatRecovery.preparedAccounts.remove(uid)
        SecureChatRecovery.setupJobs.remove(uid)?.cancel()
        SecureChatRecovery.retryJobs.remove(uid)?.cancel()
        if (SecureChatRecovery.state.value.uid == uid) SecureChatRecovery.mutableState.value = RecoveryState()
    }
    try {
        auth.signOut()
        GoogleSignIn.getClient(context, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut().await()
        uiState.status.value = ChannelStatus.AwaitingLogin
    } catch (e: Exception) {
        uiState.status.value = if (auth.currentUser == null) ChannelStatus.AwaitingLogin else ChannelStatus.Idle
        Toast.makeText(context, e.message ?: "Sign out failed", Toast.LENGTH_LONG).show()
    }
}

/** The activity's ViewModelStoreOwner (the one status holder for the whole app), also through wrapped contexts. */
internal fun activityOwner(context: Context): ViewModelStoreOwner =
    generateSequence(context) { (it as? ContextWrapper)?.baseContext }.filterIsInstance<ViewModelStoreOwner>().first()

/** The "Sign Out" action (the settings page's button while the settings tab is out of the build). */
@Composable
fun SignOutAction(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val uiState: ChannelUiState = viewModel(viewModelStoreOwner = activityOwner(context))
    val scope = rememberCoroutineScope()
    TextButton(onClick = { scope.launch { signOutOfApp(uiState, context) } }, modifier = modifier) {
        Text("Sign Out", color = MaterialTheme.colorScheme.error)
    }
}

/**
 * Around the app's navigation: while signing out SignOutContent covers the screen; once the status
 * is AwaitingLogin the navigation starts afresh (signed out, MainContent opens on login with nothing
 * beneath it), the new screen is revealed and the status returns to Idle.
 */
@Composable
fun SignOutGate(content: @Composable () -> Unit) {
    val context = LocalContext.current
    val uiState: ChannelUiState = viewModel(viewModelStoreOwner = activityOwner(context))
    val status by uiState.status.collectAsState()
    val generation = rememberSaveable { mutableIntStateOf(0) }
    LaunchedEffect(status) {
        when (status) {
            ChannelStatus.AwaitingLogin -> {
                generation.intValue += 1
                uiState.status.value = ChannelStatus.Revealing
            }
            ChannelStatus.Revealing -> uiState.status.value = ChannelStatus.Idle
            else -> Unit
        }
    }
    Box(Modifier.fillMaxSize()) {
        key(generation.intValue) { content() }
        if (status == ChannelStatus.SigningOut || status == ChannelStatus.AwaitingLogin) {
            val colors = MaterialTheme.colorScheme
            val signOutContent = remember(colors) { SignOutContent(true, colors.onSurface, colors.onSurfaceVariant) }
            // Swallows taps, as the launch splash does, so nothing of the screen beneath is pressed while it covers.
            Box(
                Modifier.fillMaxSize().background(colors.background)
                    .clickable(remember { MutableInteractionSource() }, indication = null) {},
                contentAlignment = Alignment.Center,
            ) {
                signOutContent()
            }
        }
    }
}
