// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.f_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Videocam
import androidx.compose.ui.graphics.vector.ImageVector

object f_2 {
    /** Cache slot of an icon built by its caller on first use. */
    @JvmField var a: ImageVector? = null
    /** "Video call", camera on. */
    @JvmStatic fun f(): ImageVector = Icons.Filled.Videocam
}
