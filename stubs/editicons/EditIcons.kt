// Stand-in: a material-icons getter under the readable name editicons.EditIcons: edit() = Icons.Filled.Edit.
package editicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

object EditIcons {
    @JvmStatic fun edit(): ImageVector = Icons.Filled.Edit
}
