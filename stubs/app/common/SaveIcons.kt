// Stand-in: material-icons' Save icon under the readable holder app.common.SaveIcons.
package app.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Save
import androidx.compose.ui.graphics.vector.ImageVector

object SaveIcons {
    @JvmStatic fun save(): ImageVector = Icons.Filled.Save
}
