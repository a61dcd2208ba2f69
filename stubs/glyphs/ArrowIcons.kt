// Stand-in: material-icons' cache of Filled.ArrowForward under the R8-merged name glyphs.ArrowIcons: its caller
// (app.chat.ChannelMenuContent 10) builds the vector on first use and keeps it here.
package glyphs

import androidx.compose.ui.graphics.vector.ImageVector

object ArrowIcons {
    @JvmField var arrowForward: ImageVector? = null
}
