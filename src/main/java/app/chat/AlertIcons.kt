package app.chat

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Newspaper
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons of the economic-calendar alert settings (NotificationSettingsContent's header). */
object AlertIcons {
    fun newsAlert(): ImageVector = Icons.Outlined.Newspaper
}
