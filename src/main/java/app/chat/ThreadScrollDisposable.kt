/*
 * Saves a position as a pair of first visible item index and scroll offset in
 * PairRegistry.pairsByKey, keyed by the thread key.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.DisposableEffectResult

/** Stores the list's scroll position for the thread when the effect is disposed. */
class ThreadScrollDisposable(
    val threadKey: String,
    val listState: LazyListState,
    val kind: Int
) : DisposableEffectResult {

    override fun dispose(): Unit {
        // Both kinds run the same code, so kind has no effect on what is saved.
        when (kind) {
            0 -> {
                val index = listState.firstVisibleItemIndex
                val offset = listState.firstVisibleItemScrollOffset
                // A later save under the same key replaces the earlier pair; for example, index 12
                // with offset 40 is stored as (12, 40).
                PairRegistry.pairsByKey[threadKey] = index to offset
            }
            else -> {
                val index = listState.firstVisibleItemIndex
                val offset = listState.firstVisibleItemScrollOffset
                PairRegistry.pairsByKey[threadKey] = index to offset
            }
        }
    }
}
