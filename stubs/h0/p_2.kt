// Stand-in: an R8-merged holder under the minified name h0.p_2, whose members come from several libraries; each
// hands on to the served one: y = the Material Mic icon (the conference's microphone control); v = the Face icon (the emoji control panel's); l_2 = the cache
// of a built icon (the fullscreen icon that ProfileEditContent builds once); i = the same for ContactEditContent's ChatBubble icon.
package h0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Mic
import androidx.compose.ui.graphics.vector.ImageVector

object p_2 {
    @JvmStatic fun y(): ImageVector = Icons.Filled.Mic
    @JvmStatic fun v(): ImageVector = Icons.Filled.Face
    @JvmField var l_2: ImageVector? = null
    @JvmField var i: ImageVector? = null
}
