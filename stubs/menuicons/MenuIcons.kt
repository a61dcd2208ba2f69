// Stand-in: material-icons getters under the readable name menuicons.MenuIcons: more() = Icons.Filled.MoreVert,
// delete() = Icons.Filled.Delete (as the other menu icon holders in stubs/ give them).
package menuicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

object MenuIcons {
    @JvmStatic fun more(): ImageVector = Icons.Filled.MoreVert
    @JvmStatic fun delete(): ImageVector = Icons.Filled.Delete
}
