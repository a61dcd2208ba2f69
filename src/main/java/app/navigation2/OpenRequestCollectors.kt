package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.channel3.ChannelViewModel
import app.media.CallStateHolder
import app.media.OpenChannelRequest
import app.media.OpenChatRequest
import app.signin.ChannelUiState
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import x2.MutableStateJoin

/**
 * MainContent's NavHostController (navigation-compose's own, which MainContent takes under the name
 * rememberNavController), with the collectors that turn notification taps into navigation on it:
 * MainActivity leaves the tap in CallStateHolder, ChannelLinkCollector opens the channel and
 * TalkToAdminCollector the chat thread, once the screen below is resumed and no sign-in transition
 * runs; SharedFlowCollectLambda brings an invest or economic-calendar tap back to home, whose tabs
 * take it. They collect only while someone is signed in and login is left, so a tap on a signed-out start waits for home.
 */
@Composable
fun rememberShellNavController(): NavHostController {
    val navController = rememberNavController()
    OpenRequestCollectors(navController)
    return navController
}

@Composable
private fun OpenRequestCollectors(navController: NavHostController) {
    val context = LocalContext.current.applicationContext
    // The activity's view models, the ones MainContent and the sign-in transition use.
    val uiState: ChannelUiState = viewModel()
    val channelViewModel: ChannelViewModel = viewModel()
    val auth = remember { FirebaseAuth.getInstance() }
    val uidState = remember { MutableStateJoin(auth.currentUser?.uid) }
    val uid = uidState.value
    DisposableEffect(auth) {
        // The first commit's sink of the signed-in uid (AuthListenerEffect's): null once signed out.
        val listener = AuthStateSink(uidState, 0)
        auth.addAuthStateListener(listener)
        onDispose { auth.removeAuthStateListener(listener) }
    }
    // What the collectors keep between requests: the link or thread being opened, the last chat
    // request id, whether that thread is archived, and a navigation still to do.
    val linkState = remember { MutableStateJoin<OpenChannelRequest?>(null) }
    val pendingThread = remember { MutableStateJoin<OpenChatRequest?>(null) }
    val lastChatRequest = remember { x2.j1_2(0L) }
    val threadArchived = remember { MutableStateJoin<Boolean?>(null) }
    val pendingNavigation = remember { MutableStateJoin<Any?>(null) }
    // Login signs in before it leaves for home, and MainContent's onSignedIn pops it with all above it.
    val onLogin = navController.currentBackStackEntryAsState().value?.destination?.route == "login"
    LaunchedEffect(navController, uid, onLogin) {
        if (uid == null || onLogin) return@LaunchedEffect
        launch {
            CallStateHolder.pendingRequest.collect(
                ChannelLinkCollector(uiState, channelViewModel, this, linkState, FirebaseFirestore.getInstance(), navController)
            )
        }
        launch {
            CallStateHolder.openChatRequest.map { it as? OpenChatRequest }.collect(
                TalkToAdminCollector(
                    uiState, auth, context, this, pendingThread, lastChatRequest, threadArchived, navController, pendingNavigation,
                )
            )
        }
        launch { SharedFlowCollectLambda(uiState, navController, 0)(this) }
        launch { SharedFlowCollectLambda(uiState, navController, 1)(this) }
    }
}
