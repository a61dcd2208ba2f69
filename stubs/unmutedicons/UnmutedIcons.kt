// Stand-in: an R8-outlined material-icons getter under the readable name unmutedicons.UnmutedIcons: the icon
// a channel's mute row shows while the channel is not muted, where the row offers "Mute" (turn channel
// notifications off): Icons.Filled.NotificationsOff (choice of icon: the callers name the action only).
package unmutedicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.ui.graphics.vector.ImageVector

object UnmutedIcons {
    @JvmStatic fun unmutedIcon(): ImageVector = Icons.Filled.NotificationsOff
}
