// Stand-in: a readable look-alike icon holder under ui: a material-icons-extended getter (the real icon that its name
// and its caller, app.chat.SettingsContent's "Check for updates" row, show).
package ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.ui.graphics.vector.ImageVector

object UpdateIcons {
    @JvmStatic fun updatesIcon(): ImageVector = Icons.Filled.SystemUpdate
}
