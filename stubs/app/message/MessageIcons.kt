// Stand-in: a readable look-alike icon holder under app.message: material-icons-extended's message glyph (the chat
// permission row of app.story.ComposeLambda3).
package app.message

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Message
import androidx.compose.ui.graphics.vector.ImageVector

object MessageIcons {
    @JvmStatic fun messageIcon(): ImageVector = Icons.AutoMirrored.Filled.Message
}
