// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.j_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.ui.graphics.vector.ImageVector

object j_2 {
    /** "Search". */
    @JvmStatic fun n(): ImageVector = Icons.Filled.Search
}
