// Stand-in: a material-icons getter under the readable name closeicons.CloseIcons: close() = Icons.Filled.Close
// (the close glyph the app's other close/cancel buttons show).
package closeicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

object CloseIcons {
    @JvmStatic fun close(): ImageVector = Icons.Filled.Close
}
