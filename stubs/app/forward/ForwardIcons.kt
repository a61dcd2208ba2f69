// Stand-in: a readable look-alike icon holder under app.forward: material-icons-extended's forward arrow.
package app.forward

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Forward
import androidx.compose.ui.graphics.vector.ImageVector

object ForwardIcons {
    @JvmStatic fun forwardIcon(): ImageVector = Icons.AutoMirrored.Filled.Forward
}
