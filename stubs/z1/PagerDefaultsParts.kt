// Stand-in: the pager default pieces under minified names in z1, as a lowered copy of HorizontalPager (app.signal.keys.
// UiUtils.StyledSurface) makes them: g_2 PageSize (g_2.a PageSize.Fill); t_2() PagerSnapDistance.atMost(1); a_2(state)
// the default page nested-scroll connection (DefaultPagerNestedScrollConnection, horizontal); c_2 the restart
// lambda that calls StyledSurface again with the same values.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z1

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.pager.DefaultPagerNestedScrollConnection
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

class g_2(@JvmField val real: PageSize) {
    companion object {
        @JvmField val a = g_2(PageSize.Fill)
    }
}

@Suppress("FunctionName")
fun t_2(): PagerSnapDistance = PagerSnapDistance.atMost(1)

class a_2 private constructor(real: NestedScrollConnection) : NestedScrollConnection by real {
    constructor(state: x_2) : this(DefaultPagerNestedScrollConnection(state.real, Orientation.Horizontal))
}

class c_2(
    private val state: b_2, private val modifier: l3.r_2, private val contentPadding: t1.q1_2, private val pageSize: g_2,
    private val extraCount: Int, private val spacing: Float, private val alignment: l3.i_2, private val flingBehavior: q1.j_2,
    private val reverse: Boolean, private val key: Function1<*, *>, private val connection: e4.a_2, private val snapPosition: q1.q_2,
    private val overscroll: n1.u1_2?, private val content: f3.s_2, private val changed: Int, private val defaults: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, ignored: Any?) = app.signal.keys.UiUtils.StyledSurface(
        spacing, extraCount, x2.j_2.G(changed or 1), defaults, connection, content, key, alignment, modifier, overscroll,
        flingBehavior, snapPosition, contentPadding, composer as x2.s_2, state, pageSize, reverse,
    )
}

/** PagerState.kt's DefaultPositionThreshold (56 dp), under the minified holder z1.z_2 (a its Dp as Float). */
object z_2 {
    @JvmField val a: Float = 56f
}
