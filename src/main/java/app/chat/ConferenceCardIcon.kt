package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

// The conference card icon in its lowered call shape (packed colour, composer, changed), as
// MessageActionLambda's kind 11 calls it. It draws what CallScreens.kt's private showConferenceCard
// draws (a video camera with a small "+" badge in the tint), which stays out with that file.

fun showConferenceCard(color: Long, composer: x2.s_2, changed: Int) =
    ComposeBridge.call(composer, changed) { ConferenceCardIcon(Color(color.toULong())) }

@Composable
private fun ConferenceCardIcon(tint: Color) {
    Box(Modifier.size(48.dp), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Videocam, contentDescription = "Video conference", modifier = Modifier.size(27.dp), tint = tint)
        Surface(Modifier.align(Alignment.BottomEnd).size(19.dp), shape = CircleShape, color = tint) {
            Box(contentAlignment = Alignment.Center) { Icon(Icons.Filled.Add, contentDescription = null, modifier = Modifier.size(12.dp), tint = Color.White) }
        }
    }
}
