// Stand-in: appcompat's MenuBuilder and MenuPresenter.Callback under the minified names n.l and n.w_2: b = onCloseMenu,
// g = onOpenSubMenu; the real callback hands on to them.
package n

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

typealias l = MenuBuilder

interface w_2 : MenuPresenter.Callback {
    fun b(menu: l, closing: Boolean)
    fun g(menu: l): Boolean

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) = b(menu, allMenusAreClosing)
    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = g(subMenu)
}
