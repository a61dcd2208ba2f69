// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.d_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Unarchive
import androidx.compose.material.icons.filled.Update
import androidx.compose.ui.graphics.vector.ImageVector

object d_2 {
    /** Cache slot of the photo-library icon, built by its caller on first use. */
    @JvmField var f: ImageVector? = null
    /** "Regular trading updates". */
    @JvmStatic fun e(): ImageVector = Icons.Filled.Update
    /** "Unarchive". */
    @JvmStatic fun i(): ImageVector = Icons.Filled.Unarchive
}
