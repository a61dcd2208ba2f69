// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.b_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.TrendingUp
import androidx.compose.material.icons.outlined.Circle
import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** Cache slot of the "open in browser" icon, built by its caller on first use. */
    @JvmField var a: ImageVector? = null
    /** Unselected step mark (mode 0). */
    @JvmStatic fun j(): ImageVector = Icons.Outlined.Circle
    /** "Risk level selection", "Withdraw". */
    @JvmStatic fun k(): ImageVector = Icons.AutoMirrored.Filled.TrendingUp
}
