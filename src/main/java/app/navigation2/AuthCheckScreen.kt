package app.navigation2

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.channel3.ChannelViewModel
import com.google.firebase.auth.FirebaseAuth
import x2.ComposeBridge

/**
 * Route username_setup: the first commit's route content (ComposableContent kind 1, built from the same three
 * values): the signed-in user picks a username (UsernamePromptScreen checks it, taken and invalid names show
 * their error there); ScopedTaskLambda kind 29 claims it and reloads the profile, then NavAction kind 6 opens
 * home in place of the sign-in steps.
 */
@Composable
fun AuthCheckScreen(channelRepository: ChannelViewModel, auth: FirebaseAuth, navController: NavHostController) {
    val entry = LocalViewModelStoreOwner.current as? NavBackStackEntry ?: navController.currentBackStackEntry
    ComposeBridge.Lowered { composer, changed -> ComposableContent(channelRepository, auth, navController).invoke(null, entry, composer, changed) }
}
