// Stand-in: an R8-merged icon cache slot under the name chat.IconCache: wallpaper holds the Filled.Wallpaper vector
// that its caller (app.chat.SettingsContent) builds on first use.
package chat

import androidx.compose.ui.graphics.vector.ImageVector

object IconCache {
    @JvmField var wallpaper: ImageVector? = null
}

/** An R8-merged cache slot: chatIcon holds the AutoMirrored.Filled.Chat vector that app.chat.ContentLambda4 builds on first use. */
object HandlerInfoBase {
    @JvmField var chatIcon: ImageVector? = null
}
