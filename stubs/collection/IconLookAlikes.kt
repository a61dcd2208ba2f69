// Stand-in: R8-merged icon holders under collection.CollectionUtils: material-icons-extended getters and the cache
// slot of the Filled.AddReaction vector that its caller (app.chat.SettingsContent) builds on first use.
package collection

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessAuto
import androidx.compose.material.icons.filled.Info
import androidx.compose.ui.graphics.vector.ImageVector

object CollectionUtils {
    @JvmField var reactionIcon: ImageVector? = null
    @JvmStatic fun autoIcon(): ImageVector = Icons.Filled.BrightnessAuto
    @JvmStatic fun aboutIcon(): ImageVector = Icons.Filled.Info
}
