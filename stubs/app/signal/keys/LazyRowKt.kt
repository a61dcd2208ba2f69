// Stand-in: foundation's LazyRow under the readable name app.signal.keys.LazyRowKt (ContentLambda2's reaction row); it
// hands on to the real LazyRow. Nulls and the `mask` (R8's `$default` mask) leave the real defaults.
package app.signal.keys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object LazyRowKt {
    /** LazyRow(modifier, state, contentPadding, horizontalArrangement, verticalAlignment, reverseLayout, content). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun lazyRow(
        modifier: Modifier?, state: LazyListState?, contentPadding: PaddingValues?, horizontalArrangement: Arrangement.Horizontal?,
        verticalAlignment: Alignment.Vertical?, flingBehavior: Any?, reverseLayout: Boolean, overscroll: Any?,
        content: Function1<*, *>, composer: Composer, changed: Int, mask: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        LazyRow(
            modifier ?: Modifier, state ?: rememberLazyListState(), contentPadding ?: PaddingValues(0.dp), reverseLayout,
            horizontalArrangement ?: Arrangement.Start, verticalAlignment ?: Alignment.Top,
            content = content as LazyListScope.() -> Unit,
        )
    }
}
