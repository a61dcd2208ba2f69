// Stand-in: a material-icons getter under the readable name infoicons.InfoIcons: info() = Icons.Filled.Info.
package infoicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object InfoIcons {
    @JvmStatic fun info(): ImageVector = Icons.Filled.Info
}
