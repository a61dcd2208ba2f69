// Stand-in: an R8-merged material-icons getter under the name extras.Log2: icon is the glyph app.chat.ChannelMenuContent 26
// draws beside the call icons (25 the phone, 27 "Voice call", 28 "Video call"); Icons.Filled.CallEnd is a choice.
package extras

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CallEnd
import androidx.compose.ui.graphics.vector.ImageVector

object Log2 {
    @JvmStatic fun icon(): ImageVector = Icons.Filled.CallEnd
}
