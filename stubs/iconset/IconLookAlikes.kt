// Stand-in: readable look-alike icon holders under iconset: material-icons-extended getters (the real
// icon that each name and its callers show) and cache slots for icons their callers build.
@file:JvmName("IconLookAlikes")
package iconset

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inbox
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    @JvmStatic fun emptyStateIcon(): ImageVector = Icons.Filled.Inbox
}

object Log2 {
    @JvmStatic fun icon(): ImageVector = Icons.Filled.PersonAdd
}
