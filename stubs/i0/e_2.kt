// Stand-in: material icon getters under the minified holder i0.e_2. x() is the right badge of a two-badge row whose
// icon no caller names: a plain placeholder, a filled circle; v() the chat bubble of a participant's chat permission;
// t() the glass composer's second button, whose icon no caller names either: a reply arrow (its caller mirrors it).
package i0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.Reply
import androidx.compose.material.icons.automirrored.filled.Chat
import androidx.compose.ui.graphics.vector.ImageVector

object e_2 {
    @JvmStatic fun x(): ImageVector = Icons.Filled.Circle
    @JvmStatic fun v(): ImageVector = Icons.AutoMirrored.Filled.Chat
    @Suppress("DEPRECATION") @JvmStatic fun t(): ImageVector = Icons.Filled.Reply
}
