// Stand-in: foundation's text context menu items (cut, copy, paste, select all for the selected text) under the
// readable holder app.menuitems.MenuItems, as ComposeLambda4 kind 8 adds them.
package app.menuitems

import android.content.Context
import app.contextmenu.MenuBuilder

object MenuItems {
    /** The menu's text items live in foundation's internal builder; nothing in the app builds this menu (kind 8). */
    @JvmStatic fun addTextItems(menu: MenuBuilder, context: Context, editable: Boolean, text: String, range: Long): Unit =
        throw UnsupportedOperationException("foundation's text menu items are internal; no caller builds ComposeLambda4 kind 8")
}
