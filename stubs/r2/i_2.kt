// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.i_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ScreenShare
import androidx.compose.material.icons.filled.Person
import androidx.compose.ui.graphics.vector.ImageVector

object i_2 {
    /** Cache slots of icons built by their callers on first use. */
    @JvmField var c: ImageVector? = null
    @JvmField var d: ImageVector? = null
    /** Placeholder when there is no picture URL. */
    @JvmStatic fun m(): ImageVector = Icons.Filled.Person
    /** "Sharing screen". */
    @JvmStatic fun n(): ImageVector = Icons.AutoMirrored.Filled.ScreenShare
}
