// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.h_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
// R8 also merged foundation's internal LazyGrid (a) here: it hands on to the real LazyVerticalGrid with the
// cells its slots (w1.c_2) were made from; and the internal Pager (d), handing on to the real HorizontalPager.
package r2

import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import x2.ComposeBridge

object h_2 {
    /**
     * LazyGrid(modifier, state, slots, contentPadding, flingBehavior, userScrollEnabled, overscrollEffect,
     * verticalArrangement, horizontalArrangement, content) as lowered code calls it: a vertical grid, not reversed.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(
        modifier: l3.r_2?, state: w1.z_2, slots: w1.c_2, contentPadding: t1.s1_2, flingBehavior: p1.c1_2,
        userScrollEnabled: Boolean, overscrollEffect: n1.u1_2?, verticalArrangement: t1.i_2, horizontalArrangement: t1.g_2,
        content: Function1<*, *>, composer: Composer, changed: Int, changed1: Int,
    ) = ComposeBridge.call(composer, changed) {
        LazyVerticalGrid(
            slots.cells, modifier ?: Modifier, state.real, contentPadding, false, verticalArrangement, horizontalArrangement,
            flingBehavior, userScrollEnabled, overscrollEffect,
        ) { (content as Function1<Any?, Any?>).invoke(w1.f_2.of(this)) }
    }

    /**
     * Pager(..) as a lowered copy of HorizontalPager (app.signal.keys.UiUtils.StyledSurface) calls it, with the resolved
     * values: the real HorizontalPager, user scroll on.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun d(
        pageSpacing: Float, beyondViewportPageCount: Int, changed: Int, changed1: Int, pageNestedScrollConnection: e4.a_2,
        pageContent: f3.s_2, key: Function1<*, *>?, verticalAlignment: l3.i_2, modifier: l3.r_2, overscrollEffect: n1.u1_2?,
        flingBehavior: q1.j_2, snapPosition: q1.q_2, contentPadding: t1.q1_2, composer: x2.s_2, state: z1.x_2,
        pageSize: z1.g_2, reverseLayout: Boolean,
    ) = ComposeBridge.call(composer, changed) {
        androidx.compose.foundation.pager.HorizontalPager(
            state.real, modifier, contentPadding, pageSize.real, beyondViewportPageCount, androidx.compose.ui.unit.Dp(pageSpacing),
            verticalAlignment, flingBehavior, true, reverseLayout, key as ((Int) -> Any)?, pageNestedScrollConnection,
            snapPosition, overscrollEffect,
        ) { page -> (pageContent as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this, page, androidx.compose.runtime.currentComposer, 0) }
    }

    /** "Voice call". */
    @JvmStatic fun h(): ImageVector = Icons.Filled.Phone
    /** Rating star. */
    @JvmStatic fun i(): ImageVector = Icons.Filled.Star
    /** View count beside a label. */
    @JvmStatic fun j(): ImageVector = Icons.Filled.Visibility
}
