// Stand-in: a Material icon getter (merged by R8) under the readable name preview.PreviewIcons: close() = the Close icon.
package preview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object PreviewIcons {
    @JvmStatic fun close(): ImageVector = Icons.Filled.Close
}
