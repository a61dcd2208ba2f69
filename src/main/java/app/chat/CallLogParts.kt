package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// The pieces of a CallLogItem row, as the call list in CallScreens.kt draws the same row (its private
// showPlaceholder, showCallNotice, showConferenceCard and formatDuration, which stay out with it).

/** A conference's avatar: the groups glyph on a blue circle. */
@Composable
fun ConferenceAvatar() {
    Surface(Modifier.size(52.dp), shape = CircleShape, color = Color(0xFF3390EC)) {
        Box(contentAlignment = Alignment.Center) { Icon(Icons.Filled.Groups, contentDescription = null, tint = Color.White) }
    }
}

/** A peer's avatar: the first letter of the name (of the URL when the name is blank) on a blue circle. */
@Composable
fun CallAvatar(avatarUrl: String, displayName: String) {
    Surface(Modifier.size(52.dp), shape = CircleShape, color = Color(0xFF4D9BE8)) {
        Box(contentAlignment = Alignment.Center) {
            Text(displayName.ifBlank { avatarUrl }.take(1).uppercase(), color = Color.White, fontWeight = FontWeight.SemiBold)
        }
    }
}

/** The trailing mark of a conference row: a video camera with a small plus badge in [tint]. */
@Composable
fun ConferenceCallIcon(tint: Color) {
    Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Videocam, contentDescription = "Video conference", modifier = Modifier.size(27.dp), tint = tint)
        Surface(Modifier.align(Alignment.BottomEnd).size(19.dp), shape = CircleShape, color = tint) {
            Box(contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.White)
            }
        }
    }
}

/** A call's length: "m:ss" from a minute on (minutes not split into hours), else "Ns"; at least 1s. */
fun formatCallDuration(durationMs: Long): String {
    val totalSeconds = (durationMs / 1000L).coerceAtLeast(1L)
    val minutes = totalSeconds / 60L
    val seconds = totalSeconds % 60L
    return if (minutes > 0L) "$minutes:${seconds.toString().padStart(2, '0')}" else "${seconds}s"
}
