// Stand-in: appcompat view.menu names under the minified package n: j_2 = MenuBuilder.Callback (k = onMenuItemSelected,
// t = onMenuModeChange; the real callback hands on to them), d0_2 = SubMenuBuilder, n_2 = MenuItemImpl, f_2 =
// CascadingMenuPopup (package-private in appcompat: f = its sub-menu hover handler, w = its showing menus, as
// CascadingMenuInfo n.e_2 with b = the menu; shouldCloseImmediately = mShouldCloseImmediately).
package n

import android.os.Handler
import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.view.menu.SubMenuBuilder

interface j_2 : MenuBuilder.Callback {
    fun t(menu: MenuBuilder?)
    fun k(menu: MenuBuilder?, item: MenuItem?): Boolean

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean = k(menu, item)
    override fun onMenuModeChange(menu: MenuBuilder) = t(menu)
}

typealias d0_2 = SubMenuBuilder
typealias n_2 = MenuItemImpl

abstract class f_2 {
    abstract val f: Handler
    abstract val w: List<*>
    abstract var shouldCloseImmediately: Boolean
}

abstract class e_2 {
    abstract val b: MenuBuilder
}
