/*
 * Draws the home screen's top bar from the view model's profile flow: a back arrow when not on the
 * home page, then the user's name and, when set, their @username, placed under the status bar's
 * top and side insets.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.channel3.ChannelViewModel
import com.google.firebase.auth.FirebaseAuth

/** The height of the home's action bar below the status bar; the home's pages start under it. */
val HomeActionBarHeight = 64.dp

/** AppActions.ActionBar's drawing: the signed-in user's name (the profile's, else the account's) and @username. */
@Composable
internal fun HomeActionBar(appState: ChannelViewModel, isHome: Boolean, onBack: () -> Unit) {
    // collectAsState redraws the bar whenever the profile map changes; a null profile leaves only
    // the account's name.
    val profile by appState.userProfile.collectAsState()
    // A missing, non-string or blank displayName falls back to the account's name, and to an empty
    // string when no user is signed in.
    val name = (profile?.get("displayName") as? String)?.takeIf { it.isNotBlank() }
        ?: FirebaseAuth.getInstance().currentUser?.displayName.orEmpty()
    // The insets padding comes before height, so the 64 dp sit below the status bar instead of
    // including it.
    Row(
        Modifier.fillMaxWidth().windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top + WindowInsetsSides.Horizontal)).height(HomeActionBarHeight).padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // On the home page no back arrow is shown, so onBack is never called there.
        if (!isHome) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
        }
        Column {
            Text(name, style = MaterialTheme.typography.titleLarge)
            (profile?.get("username") as? String)?.takeIf { it.isNotBlank() }?.let { Text("@$it") }
        }
    }
}
