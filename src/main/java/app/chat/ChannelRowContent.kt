/*
 * Draws a peer's profile page as one stateless composable: it picks its colors from
 * DarkTheme.isDarkTheme() on each composition and hands every tap straight to the caller's
 * lambdas. The star, presence line and action row change only when the caller recomposes it with
 * new parameters.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.DarkTheme

/**
 * A peer's profile page as CallScreens.showContactRow opens it from the call list: back, the peer's
 * initial, name, presence ("online", else [lastSeen]), @username and bio; Message, Call and Video call;
 * and the star that marks the peer a favourite ([favorite], toggled by [onToggleFavorite]).
 * [blocked] hides the three actions.
 */
@Composable
fun ChannelRowContent(
    uid: String,
    name: String,
    @Suppress("UNUSED_PARAMETER") avatarUrl: String?,
    lastSeen: String,
    username: String,
    bio: String,
    online: Boolean,
    favorite: Boolean,
    blocked: Boolean,
    onBack: () -> Unit,
    onMessage: () -> Unit,
    onCall: () -> Unit,
    onVideoCall: () -> Unit,
    onToggleFavorite: () -> Unit,
) {
    // Read on each composition, so the page follows a theme change without keeping any state of
    // its own.
    val dark = DarkTheme.isDarkTheme()
    val text = if (dark) Color.White else Color(0xFF111111)
    val secondary = Color(if (dark) 0xFF8FA1AE else 0xFF7B7F86)
    val accent = Color(0xFF3390EC)
    Column(Modifier.fillMaxSize().background(Color(if (dark) 0xFF17212B else 0xFFF1F2F6)).statusBarsPadding()) {
        // The weighted Spacer pushes the star to the row's far end, opposite the back arrow.
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back", tint = text) }
            Spacer(Modifier.weight(1f))
            IconButton(onClick = onToggleFavorite) {
                // The icon and its description both follow favorite, so a screen reader names the
                // action a tap would take: "Unstar" for a favourite, "Star" otherwise.
                Icon(if (favorite) Icons.Filled.Star else Icons.Filled.StarBorder, contentDescription = if (favorite) "Unstar" else "Star", tint = accent)
            }
        }
        Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Box(Modifier.size(88.dp).clip(CircleShape).background(accent), contentAlignment = Alignment.Center) {
                // The circle shows the name's first character in upper case, or the uid's when
                // that character is blank: "anna" gives "A", and an empty or " " name with uid
                // "x7" gives "X". When both are empty, the circle stays empty.
                Text(name.take(1).uppercase().ifBlank { uid.take(1).uppercase() }, color = Color.White, fontSize = 34.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(12.dp))
            Text(name, color = text, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            // lastSeen is shown exactly as the caller words it, in the secondary color; only
            // "online" takes the accent.
            Text(if (online) "online" else lastSeen, color = if (online) accent else secondary, fontSize = 14.sp)
            // removePrefix keeps a single @, so "bob" and "@bob" both show "@bob". A blank
            // username adds no row.
            if (username.isNotBlank()) Text("@${username.removePrefix("@")}", color = secondary, fontSize = 14.sp)
            if (bio.isNotBlank()) Text(bio, color = text, fontSize = 15.sp, modifier = Modifier.padding(top = 8.dp))
            // Blocking removes only Message, Call and Video call; back and the star stay usable.
            if (!blocked) {
                Row(Modifier.fillMaxWidth().padding(top = 16.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                    TextButton(onClick = onMessage) { Text("Message", color = accent) }
                    TextButton(onClick = onCall) { Text("Call", color = accent) }
                    TextButton(onClick = onVideoCall) { Text("Video call", color = accent) }
                }
            }
        }
    }
}
