// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.j_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
// R8 also merged foundation's LazyColumn (a) and LazyRow (b) and ui-geometry's RoundRect (c) here.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

object j_2 {
    /**
     * foundation's LazyColumn(modifier, state, contentPadding, verticalArrangement, horizontalAlignment, flingBehavior,
     * userScrollEnabled, overscrollEffect, content) in lowered form (R8 dropped reverseLayout, always false); the
     * $default bits keep the original indexes. Lowered content gets the real list scope as a v1.j_2.
     */
    @JvmStatic
    fun a(
        modifier: Any?, state: Any?, contentPadding: Any?, verticalArrangement: Any?, horizontalAlignment: Any?,
        flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?, content: Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = x2.ComposeBridge.call(composer, 0) {
        LazyColumn(
            modifier = (if (defaults and 1 != 0) null else modifier as? Modifier) ?: Modifier,
            state = (if (defaults and 2 != 0) null else listState(state)) ?: rememberLazyListState(),
            contentPadding = (if (defaults and 4 != 0) null else contentPadding as? PaddingValues) ?: PaddingValues(0.dp),
            verticalArrangement = (if (defaults and 16 != 0) null else verticalArrangement as? Arrangement.Vertical) ?: Arrangement.Top,
            horizontalAlignment = (if (defaults and 32 != 0) null else horizontalAlignment as? Alignment.Horizontal) ?: Alignment.Start,
            flingBehavior = (if (defaults and 64 != 0) null else flingBehavior as? FlingBehavior) ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = defaults and 128 != 0 || userScrollEnabled,
            overscrollEffect = if (defaults and 256 != 0) rememberOverscrollEffect() else overscrollEffect as? OverscrollEffect,
            content = listContent(content),
        )
    }

    /** foundation's LazyRow, lowered like [a] (horizontalArrangement, verticalAlignment). */
    @JvmStatic
    fun b(
        modifier: Any?, state: Any?, contentPadding: Any?, horizontalArrangement: Any?, verticalAlignment: Any?,
        flingBehavior: Any?, userScrollEnabled: Boolean, overscrollEffect: Any?, content: Any?,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) = x2.ComposeBridge.call(composer, 0) {
        LazyRow(
            modifier = (if (defaults and 1 != 0) null else modifier as? Modifier) ?: Modifier,
            state = (if (defaults and 2 != 0) null else listState(state)) ?: rememberLazyListState(),
            contentPadding = (if (defaults and 4 != 0) null else contentPadding as? PaddingValues) ?: PaddingValues(0.dp),
            horizontalArrangement = (if (defaults and 16 != 0) null else horizontalArrangement as? Arrangement.Horizontal) ?: Arrangement.Start,
            verticalAlignment = (if (defaults and 32 != 0) null else verticalAlignment as? Alignment.Vertical) ?: Alignment.Top,
            flingBehavior = (if (defaults and 64 != 0) null else flingBehavior as? FlingBehavior) ?: ScrollableDefaults.flingBehavior(),
            userScrollEnabled = defaults and 128 != 0 || userScrollEnabled,
            overscrollEffect = if (defaults and 256 != 0) rememberOverscrollEffect() else overscrollEffect as? OverscrollEffect,
            content = listContent(content),
        )
    }

    /** The real LazyListState, also inside the lowered list state (v1.e0_2). */
    private fun listState(state: Any?): LazyListState? = state as? LazyListState ?: (state as? v1.e0_2)?.real

    @Suppress("UNCHECKED_CAST")
    private fun listContent(content: Any?): LazyListScope.() -> Unit =
        { (content as Function1<Any?, Any?>).invoke(v1.j_2.of(this)) }

    /** ui-geometry's RoundRect(left, top, right, bottom, radiusX, radiusY). */
    @JvmStatic
    fun c(left: Float, top: Float, right: Float, bottom: Float, radiusX: Float, radiusY: Float): RoundRect =
        RoundRect(left, top, right, bottom, radiusX, radiusY)

    /** "Search". */
    @JvmStatic fun n(): ImageVector = Icons.Filled.Search
}
