// Stand-in: appcompat's ActionMenuView.OnMenuItemClickListener under the readable name app.menuview.ConferenceCoroutine
// (the Toolbar's own listener), and MenuViewFields: the R8-named fields app.diskcache.OpaqueHolder reads off appcompat's
// views (ActionMenuView r0 = mOnMenuItemClickListener, m0 = mMenuBuilderCallback; Toolbar y0_2.d = the menu host's
// providers), through LibraryPrivates.
package app.menuview

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar

interface ConferenceCoroutine

object MenuViewFields {
    @JvmStatic fun clickListener(view: ActionMenuView): ConferenceCoroutine? =
        runCatching { field(ActionMenuView::class.java, "mOnMenuItemClickListener").get(view) }.getOrNull() as? ConferenceCoroutine

    @JvmStatic fun modeListener(view: ActionMenuView): app.internal.MenuModeListener? =
        runCatching { field(ActionMenuView::class.java, "mMenuBuilderCallback").get(view) }.getOrNull() as? app.internal.MenuModeListener

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun menuProviders(toolbar: Toolbar): java.util.concurrent.CopyOnWriteArrayList<app.menuhost.UploadResult> = runCatching {
        val helper = field(Toolbar::class.java, "mMenuHostHelper").get(toolbar)
        field(helper.javaClass, "mMenuProviders").get(helper) as java.util.concurrent.CopyOnWriteArrayList<app.menuhost.UploadResult>
    }.getOrElse { java.util.concurrent.CopyOnWriteArrayList() }

    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
}
