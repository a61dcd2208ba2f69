// Stand-in: foundation's lazy vertical grid under the readable name app.signal.keys.LazyGridDslKt (ListContent calls it
// LazyVerticalStaggeredGrid with fixed grid cells); it hands on to the real LazyVerticalGrid. Nulls and the `mask`
// (R8's `$default` mask) leave the real defaults.
package app.signal.keys

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object LazyGridDslKt {
    /** LazyVerticalGrid(columns, modifier, state, contentPadding, reverseLayout, verticalArrangement, horizontalArrangement, content). */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun LazyVerticalStaggeredGrid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues,
        horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical, flingBehavior: Any?,
        reverseLayout: Boolean, overscroll: Any?, content: Function1<*, *>, composer: Composer, changed: Int, mask: Int,
    ) = x2.ComposeBridge.call(composer, changed) {
        LazyVerticalGrid(
            columns, modifier ?: Modifier, state ?: rememberLazyGridState(), contentPadding, reverseLayout,
            verticalArrangement, horizontalArrangement, content = content as LazyGridScope.() -> Unit,
        )
    }
}

/**
 * The same LazyVerticalGrid under the name the story media picker gives it (app.story.VideoPickerContent): its
 * lowered content takes the grid scope as a w1.f_2 (app.lazy.f_2), which adds lowered items.
 */
object LazyGrids {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun verticalGrid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues,
        horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical, flingBehavior: Any?,
        reverseLayout: Boolean, overscroll: Any?, content: Function1<*, *>, composer: Composer, changed: Int, mask: Int,
    ) = LazyGridDslKt.LazyVerticalStaggeredGrid(
        columns, modifier, state, contentPadding, horizontalArrangement, verticalArrangement, flingBehavior, reverseLayout,
        overscroll, { scope: LazyGridScope -> (content as Function1<Any?, Any?>).invoke(w1.f_2.of(scope)); Unit }, composer, changed, mask,
    )
}
