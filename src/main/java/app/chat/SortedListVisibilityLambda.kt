/*
 * Composable content for an animated-visibility block. It sorts the current items, reads the
 * loading and alpha values, and splits the padding into top and bottom. It then hands these to
 * ChannelItemList together with a remembered scroll action. Reading each state here makes the
 * block recompose when the items, loading flag or alpha change.
 */
package app.chat

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.actions.ScrollAction
import kotlinx.coroutines.CoroutineScope

class SortedListVisibilityLambda(
    private val sortOrder: Int,
    private val padding: PaddingValues,
    private val itemsState: MutableState<Boolean>,
    private val listState: LazyListState,
    private val selection: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val sortedItems: State<List<Any>>,
    private val isLoading: State<Boolean>,
    private val alphaState: State<Float>,
    private val scrollIndexState: MutableState<Boolean>,
    private val highlightedState: MutableState<Boolean>,
    private val pendingScrollState: MutableState<Boolean>
) : @Composable (AnimatedVisibilityScope) -> Unit {
    @Composable
    override fun invoke(visibilityScope: AnimatedVisibilityScope) {
        // Sorting runs on every recomposition and returns a new list; the list held in the state
        // is left unchanged.
        val list = sortedItems.value.sortedWith(KeyComparator(8))
        val loading = isLoading.value
        val alpha = alphaState.value
        val top = padding.calculateTopPadding()
        val bottom = padding.calculateBottomPadding()
        // The keys omit scrollIndexState, highlightedState and pendingScrollState, so new objects
        // for those keep the earlier action.
        val onScroll = remember(itemsState, listState, selection, scope) {
            ScrollAction(scope, itemsState, scrollIndexState, listState, highlightedState, selection, pendingScrollState)
        }
        ChannelItemList(list, sortOrder, loading, alpha, top, bottom, onScroll)
    }
}
