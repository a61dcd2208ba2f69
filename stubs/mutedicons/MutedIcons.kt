// Stand-in: an R8-outlined material-icons getter under the readable name mutedicons.MutedIcons: the icon a
// channel's mute row shows while the channel is muted, where the row offers "Unmute" (turn channel
// notifications on): Icons.Filled.Notifications (choice of icon: the callers name the action only).
package mutedicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.ui.graphics.vector.ImageVector

object MutedIcons {
    @JvmStatic fun mutedIcon(): ImageVector = Icons.Filled.Notifications
}
