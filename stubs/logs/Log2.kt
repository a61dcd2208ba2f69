// Stand-in: an R8-merged material-icons getter under the name logs.Log2 (activeIcon = Icons.Filled.CheckCircle, the
// icon of app.chat.ToolbarContent's enabled or highlighted state: a choice), handing on to material-icons-extended.
package logs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.ui.graphics.vector.ImageVector

object Log2 {
    @JvmStatic fun activeIcon(): ImageVector = Icons.Filled.CheckCircle
}
