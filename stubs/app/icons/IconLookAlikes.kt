// Stand-in: readable look-alike icon holders under app.icons: material-icons-extended getters (the real
// icon that each name and its callers show) and cache slots for icons their callers build.
@file:JvmName("IconLookAlikes")
package app.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.DownloadDone
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Lock
import androidx.compose.ui.graphics.vector.ImageVector

object AppIcons {
    @JvmStatic fun downloadedIcon(): ImageVector = Icons.Filled.DownloadDone
}

object Checks {
    @JvmStatic fun checkIcon(): ImageVector = Icons.Filled.Check
}

object EditIcons {
    @JvmStatic fun edit(): ImageVector = Icons.Filled.Edit
}

object GenericFileType {
    @JvmStatic fun lockIcon(): ImageVector = Icons.Filled.Lock
}

object IconVectors {
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
}

object ImageVectors {
    /** Cache slot of an icon that its caller builds on first use. */
    @JvmField var backspace: ImageVector? = null
    @JvmStatic fun dismissIcon(): ImageVector = Icons.Filled.Close
    @JvmStatic fun keyboardArrowUpIcon(): ImageVector = Icons.Filled.KeyboardArrowUp
    @JvmStatic fun editIcon(): ImageVector = Icons.Filled.Edit
}

object Log2 {
    @JvmStatic fun delete(): ImageVector = Icons.Filled.Delete
}

/** The answer button's icon of a voice call (app.story.ComposeLambda3 kind 6, as CallUiKt's IncomingControls draws it). */
object ToggleIcons {
    @JvmStatic fun uncheckIcon(): ImageVector = Icons.Filled.Call
}
