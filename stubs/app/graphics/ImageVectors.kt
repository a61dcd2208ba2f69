// Stand-in: R8-merged icon holder under the name app.graphics.ImageVectors: edit is the material-icons-extended
// icon that its caller (app.chat.ContactMenuContent's "Edit contact" row) shows.
package app.graphics

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

object ImageVectors {
    @JvmStatic fun edit(): ImageVector = Icons.Filled.Edit
}
