// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.c_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.ui.graphics.vector.ImageVector

object c_2 {
    /** Conference call marker in the call log. */
    @JvmStatic fun f(): ImageVector = Icons.Filled.Groups
    /** "Pin" / "Unpin". */
    @JvmStatic fun g(): ImageVector = Icons.Filled.PushPin
}
