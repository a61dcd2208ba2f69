// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.e_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Login
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    /** Cache slot of the undo icon, built by its caller on first use. */
    @JvmField var d: ImageVector? = null
    /** Done mark. */
    @JvmStatic fun f(): ImageVector = Icons.Filled.Check
    /** "Investor login on request". */
    @JvmStatic fun h(): ImageVector = Icons.AutoMirrored.Filled.Login
}
