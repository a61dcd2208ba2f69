/*
 * Draws one dropdown menu row from the caller's composer: a Material 3 DropdownMenuItem with the
 * icon leading the text label, whose tap calls the given action.
 */
package app.menuitem

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.vector.ImageVector
import x2.ComposeBridge

object MenuItems {
    /** A menu row: [icon] before [text]; a tap runs [onClick]. */
    @JvmStatic
    fun item(icon: ImageVector, text: String, onClick: Function0<*>, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            // onClick is wrapped because, typed Function0<*>, it is not a () -> Unit; its result
            // is dropped.
            DropdownMenuItem(text = { Text(text) }, onClick = { onClick.invoke() }, leadingIcon = { Icon(icon, contentDescription = null) })
        }
    }
}
