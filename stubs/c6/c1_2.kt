// Stand-in: an R8 pool of runnables under the minified name c6.c1_2. Kind 5 is appcompat CascadingMenuPopup's
// hover runnable (onItemHoverEnter posts it 200 ms on): it closes the next showing menu, then opens the hovered
// item's sub-menu (performItemAction with FLAG_PERFORM_NO_CLOSE = 4). Its values: the popup's hover listener
// (app.internal.EditorState over an n.f_2), the next menu info (n.e_2, or null), the item and its menu.
package c6

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

class c1_2(private val kind: Int, private val a: Any?, private val b: Any?, private val c: Any?, private val d: Any?) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val popup = (a as app.internal.EditorState).data as n.f_2
                val nextInfo = b as n.e_2?
                if (nextInfo != null) {
                    popup.shouldCloseImmediately = true
                    nextInfo.b.close(false)
                    popup.shouldCloseImmediately = false
                }
                val item = c as MenuItemImpl
                if (item.isEnabled && item.hasSubMenu()) {
                    (d as MenuBuilder).performItemAction(item, 4)
                }
            }
            else -> throw UnsupportedOperationException("c6.c1_2 kind $kind is not joined")
        }
    }
}
