// Stand-in: a lazy list's scroll-to-item block under the minified name v1.d0_2 (an R8 pool of `{ state.animateScrollToItem(index) }`
// suspend lambdas; the story pool's ScreenCallback kind 13 launches kind 1 to bring a pinned post into view). The
// third argument is the compiled lambda's completion. GUESS: the scroll is animated.
package v1

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class d0_2(
    private val state: LazyListState,
    private val index: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        state.animateScrollToItem(index)
    }
}
