// Stand-in: foundation-layout's WindowInsetsHolder (internal) as lowered code reads it: t1.c_2.e(composer) is the
// holder of the current view's insets, its f the status bars, whose e() gives the insets in pixels (a left, b top,
// c right, d bottom), read from the view's root window insets.
package t1

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class WindowInsetsHolder(insets: WindowInsetsCompat?) {
    /** The status bars' insets. */
    @JvmField val f: SideInsets = SideInsets(insets?.getInsets(WindowInsetsCompat.Type.statusBars()))

    companion object {
        /** WindowInsetsHolder.current(composer): the insets of the composition's view. */
        @JvmStatic
        @OptIn(androidx.compose.runtime.InternalComposeApi::class)
        fun current(composer: Composer): WindowInsetsHolder = WindowInsetsHolder(ViewCompat.getRootWindowInsets(composer.consume(LocalView)))
    }
}

/** One kind of window insets. */
class SideInsets(private val insets: androidx.core.graphics.Insets?) {
    /** The insets in pixels. */
    fun e(): InsetValues = InsetValues(insets ?: androidx.core.graphics.Insets.NONE)
}

/** Insets in pixels: a left, b top, c right, d bottom. */
class InsetValues(insets: androidx.core.graphics.Insets) {
    @JvmField val a: Int = insets.left
    @JvmField val b: Int = insets.top
    @JvmField val c: Int = insets.right
    @JvmField val d: Int = insets.bottom
}
