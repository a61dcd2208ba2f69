// Stand-in: an R8-merged icon cache slot under the name app.signal.keys.ChatIcons: removeIcon holds the
// Filled.Remove vector that its caller (app.ui.ActionBarContent) builds on first use.
package app.signal.keys

import androidx.compose.ui.graphics.vector.ImageVector

object ChatIcons {
    @JvmField var removeIcon: ImageVector? = null
}
