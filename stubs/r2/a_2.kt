// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.a_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.Policy
import androidx.compose.ui.graphics.vector.ImageVector

object a_2 {
    /** "Mute" (shown while not muted). */
    @JvmStatic fun l(): ImageVector = Icons.Filled.NotificationsOff
    /** "Privacy Policy", "Withdrawal method rule". */
    @JvmStatic fun m(): ImageVector = Icons.Filled.Policy
}
