// Stand-in: an R8-merged icon cache slot under the name chat.IconCache: wallpaper holds the Filled.Wallpaper vector
// that its caller (app.chat.SettingsContent) builds on first use.
package chat

import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    @JvmField var wallpaper: ImageVector? = null
}
