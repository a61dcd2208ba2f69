// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.h_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.ui.graphics.vector.ImageVector

object h_2 {
    /** "Voice call". */
    @JvmStatic fun h(): ImageVector = Icons.Filled.Phone
    /** Rating star. */
    @JvmStatic fun i(): ImageVector = Icons.Filled.Star
    /** View count beside a label. */
    @JvmStatic fun j(): ImageVector = Icons.Filled.Visibility
}
