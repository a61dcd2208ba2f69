// Stand-in: R8-merged icon holder under the name app.signal.keys.ContactIcons: addContact is the
// material-icons-extended icon that its caller (app.chat.ContactMenuContent's "Add to contacts" row) shows.
package app.signal.keys

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAdd
import androidx.compose.ui.graphics.vector.ImageVector

object ContactIcons {
    @JvmStatic fun addContact(): ImageVector = Icons.Filled.PersonAdd
}
