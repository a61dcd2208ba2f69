package app.navigation2

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import app.channel3.ChannelViewModel
import app.signin.UsernamePromptScreen
import app.signin.saveUsername
import com.google.firebase.auth.FirebaseAuth

/**
 * Route username_setup: the signed-in user picks a username (UsernamePromptScreen checks it, taken
 * and invalid names show their error there); once saved the profile reloads and home replaces the
 * whole sign-in stack.
 */
@Composable
fun AuthCheckScreen(channelRepository: ChannelViewModel, auth: FirebaseAuth, navController: NavHostController) {
    UsernamePromptScreen(
        onSaveUsername = { username ->
            saveUsername(channelRepository, username)
            auth.currentUser?.uid?.let(channelRepository::loadUserProfile)
        },
        onDone = { navController.navigate("home") { popUpTo(navController.graph.id) { inclusive = true } } },
    )
}
