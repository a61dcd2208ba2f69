// Stand-in: a material-icons getter under the readable name artwork.InfoIcons (ChannelSettingsContent2's media
// limits dialog): mediaLimitsIcon() = Icons.Filled.Info, as infoicons.InfoIcons.info() for the same upload limits.
package artwork

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object InfoIcons {
    @JvmStatic fun mediaLimitsIcon(): ImageVector = Icons.Filled.Info
}
