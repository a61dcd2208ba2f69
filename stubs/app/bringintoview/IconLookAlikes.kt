// Stand-in: a readable look-alike icon holder under app.bringintoview: a material-icons-extended getter (the icon
// that the name and its caller, app.story.ComposeLambda3's "Finish caption" and selection marks, show).
@file:JvmName("IconLookAlikes")
package app.bringintoview

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object Checks {
    @JvmStatic fun finishIcon(): ImageVector = Icons.Filled.Check
}
