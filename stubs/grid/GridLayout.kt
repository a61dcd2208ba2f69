// Stand-in: foundation's LazyVerticalGrid under the readable name grid.GridLayout.lazyGrid, in the lowered argument
// order of app.signal.keys.LazyGridDslKt (columns, modifier, state, contentPadding, horizontal and vertical
// arrangement, fling, reverse, overscroll, content, composer, changed, mask): it hands on to that stand-in.
package grid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

object GridLayout {
    @JvmStatic
    fun lazyGrid(
        columns: GridCells, modifier: Modifier?, state: LazyGridState?, contentPadding: PaddingValues,
        horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical, flingBehavior: Any?,
        reverseLayout: Boolean, overscroll: Any?, content: Function1<*, *>, composer: Composer, changed: Int, mask: Int,
    ) = app.signal.keys.LazyGridDslKt.LazyVerticalStaggeredGrid(
        columns, modifier, state, contentPadding, horizontalArrangement, verticalArrangement, flingBehavior, reverseLayout,
        overscroll, content, composer, changed, mask,
    )
}
