// Stand-in: the library names app.internal.EditorState (an R8 pool of ~25 library classes) reads, in its own
// package. Minified animation-core names: q_2 = Animations (app.internal.SpecTable), z_2 = FloatAnimationSpec
// (FloatSpec), k_2 = AnimationState of a Float, v0_2 = AnimationSpec<Float> (AnimationTarget). The rest are the
// served libraries' members under the names the pool reads them by; package-private and private ones are read
// through app.reflect.LibraryPrivates: appcompat's Toolbar (a = mMenuView, y0_2 = mMenuHostHelper), ActionMenuView
// (l0 = mPresenter), the menu presenter (c = mMenu, e = callback, h() = isOverflowMenuShowing), MenuPresenter.Callback
// (b = onCloseMenu, g = onOpenSubMenu), SubMenuBuilder (z = parent menu, A = item), MenuBuilder (k() = root menu,
// c = close), core's MenuHostHelper (d = mMenuProviders); RecyclerView's LayoutManager (A() = paddingLeft,
// B() = paddingRight, m = width, t = getChildAt) and LayoutParams (b = mDecorInsets); media3's audio
// EventDispatcher (a = its handler); biometric's FingerprintDialogFragment (X0 = mHandler, Y0 = mResetDialogRunnable,
// d1 = mHelpMessageView); coil's Parameters (a = its entries), Parameters.Entry (b = memoryCacheKey),
// ComponentRegistry (c = keyers), CachePolicy (a = readEnabled), Options (d = size).
package app.internal

import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.appcompat.view.menu.BaseMenuPresenter
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.biometric.FingerprintDialogFragment
import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.core.view.MenuHostHelper
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.recyclerview.widget.RecyclerView
import app.reflect.LibraryPrivates
import coil.ComponentRegistry
import coil.request.CachePolicy
import coil.request.Options
import coil.request.Parameters
import coil.size.Size

typealias q_2 = SpecTable
typealias z_2 = FloatSpec
typealias k_2 = AnimationState<Float, AnimationVector1D>
typealias v0_2 = AnimationTarget

val Toolbar.a: ActionMenuView get() = LibraryPrivates.fieldOf(Toolbar::class.java, this, "mMenuView") as ActionMenuView
val Toolbar.y0_2: MenuHostHelper get() = LibraryPrivates.fieldOf(Toolbar::class.java, this, "mMenuHostHelper") as MenuHostHelper
val MenuHostHelper.d: Any get() = LibraryPrivates.fieldOf(MenuHostHelper::class.java, this, "mMenuProviders")!!
val ActionMenuView.l0: BaseMenuPresenter?
    get() = LibraryPrivates.fieldOf(ActionMenuView::class.java, this, "mPresenter") as BaseMenuPresenter?
fun BaseMenuPresenter.h(): Boolean = LibraryPrivates.call(this, "isOverflowMenuShowing") as Boolean
val BaseMenuPresenter.c: MenuBuilder? get() = LibraryPrivates.fieldOf(BaseMenuPresenter::class.java, this, "mMenu") as MenuBuilder?
val BaseMenuPresenter.e: MenuPresenter.Callback? get() = callback
fun MenuPresenter.Callback.b(menu: MenuBuilder, allMenusAreClosing: Boolean) = onCloseMenu(menu, allMenusAreClosing)
fun MenuPresenter.Callback.g(menu: MenuBuilder): Boolean = onOpenSubMenu(menu)
val SubMenuBuilder.z: MenuBuilder get() = parentMenu as MenuBuilder
val SubMenuBuilder.A: android.view.MenuItem get() = item
fun MenuBuilder.k(): MenuBuilder = rootMenu
fun MenuBuilder.c(closeAllMenus: Boolean) = close(closeAllMenus)

fun RecyclerView.LayoutManager.A(): Int = paddingLeft
fun RecyclerView.LayoutManager.B(): Int = paddingRight
val RecyclerView.LayoutManager.m: Int get() = width
fun RecyclerView.LayoutManager.t(index: Int): View = getChildAt(index)!!
val RecyclerView.LayoutParams.b: Rect get() = LibraryPrivates.fieldOf(RecyclerView.LayoutParams::class.java, this, "mDecorInsets") as Rect

val AudioRendererEventListener.EventDispatcher.a: Handler?
    get() = LibraryPrivates.fieldOf(AudioRendererEventListener.EventDispatcher::class.java, this, "handler") as Handler?

val FingerprintDialogFragment.X0: Handler
    get() = LibraryPrivates.fieldOf(FingerprintDialogFragment::class.java, this, "mHandler") as Handler
val FingerprintDialogFragment.Y0: Runnable
    get() = LibraryPrivates.fieldOf(FingerprintDialogFragment::class.java, this, "mResetDialogRunnable") as Runnable
val FingerprintDialogFragment.d1: TextView?
    get() = LibraryPrivates.fieldOf(FingerprintDialogFragment::class.java, this, "mHelpMessageView") as TextView?

val Parameters.a: Map<String, Parameters.Entry> get() = toMap()
val Parameters.Entry.b: String? get() = memoryCacheKey
val ComponentRegistry.c: List<Pair<coil.key.Keyer<out Any>, Class<out Any>>> get() = keyers
val CachePolicy.a: Boolean get() = readEnabled
val Options.d: Size get() = size
