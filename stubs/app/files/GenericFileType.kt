// Stand-in: R8-merged material-icons getters under the name app.files.GenericFileType (closeIcon = Icons.Filled.Close,
// pinIcon = Icons.Filled.PushPin, fileIcon = Icons.AutoMirrored.Filled.InsertDriveFile), handing on to material-icons-extended,
// and the merged FileTypeIcon = material3's LinearProgressIndicator (progress, modifier, color, trackColor).
package app.files

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.InsertDriveFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import x2.ComposeBridge

object GenericFileType {
    @JvmStatic fun closeIcon(): ImageVector = Icons.Filled.Close
    @JvmStatic fun pinIcon(): ImageVector = Icons.Filled.PushPin
    /** The file icon of app.chat.ScreenButtonContent's mode 2. */
    @JvmStatic fun fileIcon(): ImageVector = Icons.AutoMirrored.Filled.InsertDriveFile
    /** A bar of [value] (0..1) in [color] over [trackColor] (app.ui.SoundEffectAction kind 0). */
    @JvmStatic
    fun FileTypeIcon(value: Float, changed: Int, color: Long, trackColor: Long, modifier: Modifier?, composer: Composer) =
        ComposeBridge.call(composer, changed) {
            LinearProgressIndicator(progress = { value }, modifier = modifier ?: Modifier, color = s3.colorOf(color), trackColor = s3.colorOf(trackColor))
        }
}
