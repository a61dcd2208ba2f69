// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.g_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.ui.graphics.vector.ImageVector

object g_2 {
    /** "Reply". */
    @JvmStatic fun h(): ImageVector = Icons.AutoMirrored.Filled.Reply
    /** Camera off. */
    @JvmStatic fun i(): ImageVector = Icons.Filled.VideocamOff
}
