// Stand-in: material-icons-extended icon getters under the minified holder pc.f_2 (R8 merged icon
// files into it); each getter returns the real Material icon that its name and its callers' use show.
package pc

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.FlashOn
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.NotificationsActive
import androidx.compose.ui.graphics.vector.ImageVector

object f_2 {
    /** "Clear selection", "close reply": Close. */
    @JvmStatic fun n(): ImageVector = Icons.Filled.Close
    /** Camera flash mode 1 ("Flash on"). */
    @JvmStatic fun o(): ImageVector = Icons.Filled.FlashOn
    /** Program details info mark. */
    @JvmStatic fun r(): ImageVector = Icons.Filled.Info
    /** Inactive bubble's notification toggle. */
    @JvmStatic fun s(): ImageVector = Icons.Filled.NotificationsActive
}
