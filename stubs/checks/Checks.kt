// Stand-in: R8-merged icon getters of material-icons-extended under the readable holder checks.Checks, each
// returning the real icon its name gives, and the cache slot of the Filled.Attachment vector that its caller
// (app.chat.SettingsContent) builds on first use.
package checks

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

object Checks {
    @JvmField var attachmentIcon: ImageVector? = null

    /** Icons.Filled.Check. */
    @JvmStatic fun checkIcon(): ImageVector = Icons.Filled.Check

    /** Icons.Filled.Info. */
    @JvmStatic fun infoIcon(): ImageVector = Icons.Filled.Info

    /** Icons.Filled.Person: app.chat.ToolbarContent's compact icon (a choice). */
    @JvmStatic fun compactIcon(): ImageVector = Icons.Filled.Person

    /** Icons.Filled.Videocam. */
    @JvmStatic fun videoIcon(): ImageVector = Icons.Filled.Videocam
}
