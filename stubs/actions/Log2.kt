// Stand-in: an R8-merged icon getter under the name actions.Log2: actionsIcon is the overflow glyph
// ("Subscriber actions", app.chat.ContentLambda4), material-icons' Filled.MoreVert.
package actions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

object Log2 {
    @JvmStatic fun actionsIcon(): ImageVector = Icons.Filled.MoreVert
}
