// Stand-in: R8-merged icon holders under checks.Checks: a material-icons-extended getter and the cache slot of the
// Filled.Attachment vector that its caller (app.chat.SettingsContent) builds on first use.
package checks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.ui.graphics.vector.ImageVector

object Checks {
    @JvmField var attachmentIcon: ImageVector? = null
    @JvmStatic fun videoIcon(): ImageVector = Icons.Filled.VideoLibrary
}
