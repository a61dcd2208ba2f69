// Stand-in: appcompat widget names under the minified package o: k_2 = the action menu presenter (ActionMenuPresenter,
// package-private in appcompat: held as its public BaseMenuPresenter), w0_2 = MenuItemHoverListener (d = onItemHoverExit,
// o = onItemHoverEnter; the real callbacks hand on to them), d2_2 an interface app.internal.EditorState implements
// with no member it overrides (a marker here).
package o

import android.view.MenuItem
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.appcompat.widget.MenuItemHoverListener

typealias k_2 = BaseMenuPresenter

interface w0_2 : MenuItemHoverListener {
    fun d(menu: MenuBuilder?, item: MenuItem?)
    fun o(menu: MenuBuilder?, item: MenuItemImpl?)

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) = d(menu, item)
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) = o(menu, item as MenuItemImpl)
}

interface d2_2
