// Stand-in: an R8-merged material-icons getter under the name shared.Checks: done = Icons.Filled.Done ("Finish
// caption", app.chat.ChannelMenuContent 17), handing on to material-icons-extended.
package shared

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.ui.graphics.vector.ImageVector

object Checks {
    @JvmStatic fun done(): ImageVector = Icons.Filled.Done
}
