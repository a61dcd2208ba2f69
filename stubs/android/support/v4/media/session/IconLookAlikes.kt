// Stand-in: readable look-alike icon holders under android.support.v4.media.session: material-icons-extended getters (the real
// icon that each name and its callers show) and cache slots for icons their callers build.
@file:JvmName("IconLookAlikes")
package android.support.v4.media.session

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    @JvmStatic fun chevronIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmStatic fun backIcon(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
}

object SharedIcons {
    @JvmStatic fun back(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack
    @JvmStatic fun copy(): ImageVector = Icons.Filled.ContentCopy
}

object CopyIcon {
    @JvmStatic fun icon(): ImageVector = Icons.Filled.ContentCopy
}

object IconCache {
    /** Cache slot of an icon that its caller builds on first use. */
    @JvmField var blurOn: ImageVector? = null
}
