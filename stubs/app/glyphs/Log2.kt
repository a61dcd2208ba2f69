// Stand-in: R8-merged material-icons getters under the name app.glyphs.Log2 (searchIcon = Icons.Filled.Search,
// moreIcon = Icons.Filled.MoreVert, unpinIcon = Icons.Outlined.PushPin: the outlined pin beside the filled pin
// icon, a choice), handing on to material-icons-extended.
package app.glyphs

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.ui.graphics.vector.ImageVector

object Log2 {
    @JvmStatic fun searchIcon(): ImageVector = Icons.Filled.Search
    @JvmStatic fun moreIcon(): ImageVector = Icons.Filled.MoreVert
    @JvmStatic fun unpinIcon(): ImageVector = Icons.Outlined.PushPin
}
