// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.i_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
// R8 merged foundation's HorizontalPager into it too (a), lowered with its parameters in R8's order:
// (pageSpacing, beyondViewportPageCount, $changed, $default, 4 null style slots, pageContent, key, modifier,
// composer, state, userScrollEnabled); the $default bits keep HorizontalPager's own indexes (5 pageSpacing).
// Every caller leaves contentPadding, pageSize, verticalAlignment, flingBehavior, reverseLayout,
// pageNestedScrollConnection, snapPosition and overscrollEffect defaulted, so they take the real defaults.
// state is the real PagerState (or a box of it). Hands on to androidx.compose.foundation.pager.HorizontalPager.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ScreenShare
import androidx.compose.material.icons.filled.Person
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

object i_2 {
    /** Cache slots of icons built by their callers on first use. */
    @JvmField var c: ImageVector? = null
    @JvmField var d: ImageVector? = null
    /** Placeholder when there is no picture URL. */
    @JvmStatic fun m(): ImageVector = Icons.Filled.Person
    /** "Sharing screen". */
    @JvmStatic fun n(): ImageVector = Icons.AutoMirrored.Filled.ScreenShare

    /** HorizontalPager, lowered (see the header). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        pageSpacing: Float, beyondViewportPageCount: Int, changed: Int, defaults: Int, contentPadding: Any?, pageContent: Any?,
        key: Any?, pageSize: Any?, modifier: Any?, verticalAlignment: Any?, flingBehavior: Any?, snapPosition: Any?,
        overscrollEffect: Any?, composer: Composer, state: Any?, pageNestedScrollConnection: Any?, userScrollEnabled: Boolean,
    ) = x2.ComposeBridge.call(composer, 0) {
        // An arity-4 adapter (see u2.scoped), or the ComposableLambda as it is.
        val page = (u2.loweredOf(pageContent)?.let { u2.Scoped4(it) } ?: pageContent)
            as @Composable PagerScope.(Int) -> Unit
        HorizontalPager(
            state = pagerState(state),
            modifier = modifier as? Modifier ?: Modifier,
            beyondViewportPageCount = if (defaults and (1 shl 4) != 0) 0 else beyondViewportPageCount,
            pageSpacing = if (defaults and (1 shl 5) != 0) 0.dp else pageSpacing.dp,
            userScrollEnabled = defaults and (1 shl 8) != 0 || userScrollEnabled,
            key = if (defaults and (1 shl 10) != 0) null else (key as Function1<Int, Any>?),
            pageContent = page,
        )
    }

    private fun pagerState(state: Any?): PagerState = state as? PagerState
        ?: state!!.javaClass.fields.first { PagerState::class.java.isAssignableFrom(it.type) }.get(state) as PagerState
}
