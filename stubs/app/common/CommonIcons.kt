// Stand-in: a readable look-alike icon holder under app.common: material-icons-extended getters (the icons that the
// names and their caller, app.story.ComposeLambda3, show).
package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object CommonIcons {
    @JvmStatic fun replyIcon(): ImageVector = Icons.AutoMirrored.Filled.Reply
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
}
