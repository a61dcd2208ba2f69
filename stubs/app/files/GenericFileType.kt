// Stand-in: R8-merged material-icons getters under the name app.files.GenericFileType (closeIcon = Icons.Filled.Close,
// pinIcon = Icons.Filled.PushPin, fileIcon = Icons.AutoMirrored.Filled.InsertDriveFile), handing on to material-icons-extended.
package app.files

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.ui.graphics.vector.ImageVector

object GenericFileType {
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
    @JvmStatic fun pinIcon(): ImageVector = Icons.Filled.PushPin
    /** The file icon of app.chat.ScreenButtonContent's mode 2. */
    @JvmStatic fun fileIcon(): ImageVector = Icons.AutoMirrored.Filled.InsertDriveFile
}
