// Stand-in: the block icon getter of app.common.AppUtils (its companion builds Material's Filled.Block path; the
// file stays out of the build), for app.ui.ActionBarContent, whose import points here: Icons.Filled.Block.
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

object AppUtilsIcons {
    @JvmStatic fun blockIcon(): ImageVector = Icons.Filled.Block
    /** The download icon getter (the companion builds Filled.Download), for app.chat.ChatInfoLabelContent. */
    @JvmStatic fun downloadIcon(): ImageVector = Icons.Filled.Download
    /** The action icon of app.chat.ScreenButtonContent's mode 1 (a bar's action: Filled.MoreVert; the caller names no action). */
    @JvmStatic fun actionIcon(): ImageVector = Icons.Filled.MoreVert
}
