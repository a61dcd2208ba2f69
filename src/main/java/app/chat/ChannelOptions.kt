package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import app.prefs.LauncherBridge

/**
 * The channel bar's join section (AnimatedListLambda's target 1, a reader not yet joined): a Join button that
 * runs [onJoin] (DispatchingAction kind 7, the join); while [joining] (the join's in-flight flag, which that
 * action sets and its ChannelJoinHandler clears) a progress shows instead and a tap does nothing.
 */
@Composable
fun ToggleSection(joining: Boolean, onJoin: () -> Unit) {
    Box(
        Modifier.fillMaxWidth().padding(12.dp).clip(RoundedCornerShape(12.dp)).background(Accent)
            .clickable(enabled = !joining) { onJoin() }.padding(vertical = 12.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (joining) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
        else Text("Join channel", color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center)
    }
}

/**
 * The channel bar's options for a joined reader (AnimatedListLambda's other targets), each control the value
 * its caller hands with the action that changes it: [title] with the count of its items ([count]); the
 * notifications button, Unmute while [muted] (the state the join sets and MuteToggleAction kind 1 flips and
 * saves, [onMute]); the switch [enabled] ([onToggle] flips it); the search button, marked while [searching]
 * ([onSearch]: MuteToggleAction's search kind). [navigator] is handed in; these calls show nothing it launches.
 */
@Composable
fun ChannelOptions(
    @Suppress("UNUSED_PARAMETER") navigator: LauncherBridge,
    muted: Boolean,
    enabled: Boolean,
    title: String,
    searching: Boolean,
    count: Int,
    onToggle: () -> Unit,
    onMute: () -> Unit,
    onSearch: () -> Unit,
) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(title, color = Ink, fontSize = 15.sp, maxLines = 1)
            Text("$count", color = Muted, fontSize = 12.sp)
        }
        Text(
            if (muted) "Unmute" else "Mute", color = Accent, fontSize = 15.sp,
            modifier = Modifier.clip(RoundedCornerShape(8.dp)).clickable { onMute() }.padding(8.dp),
        )
        Switch(checked = enabled, onCheckedChange = { onToggle() })
        IconButton(onClick = onSearch) {
            Icon(Icons.Filled.Search, contentDescription = "Search", tint = if (searching) Accent else Muted)
        }
    }
}
