// Stand-in: material-icons-extended getters under the readable holder pc.GenericFileType; each returns the
// real icon that its callers show: closeIcon ("Clear selection") and icon ("Cancel upload") are both Close.
package pc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object GenericFileType {
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
    @JvmStatic fun icon(): ImageVector = Icons.Filled.Close
}
