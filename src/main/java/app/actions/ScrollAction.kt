package app.actions

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The jump a sorted channel list hands its rows (SortedListVisibilityLambda, ChannelItemList): the list in
 * [listState] goes to the given row, smoothly, in [scope]. [pendingScrollState] holds while the jump runs (a second
 * tap meanwhile is dropped), [selectionState] is left and the reached row is marked in [highlightedState].
 * [itemsState] and [scrollIndexState] are the screen's marks, which the jump leaves as they are.
 */
class ScrollAction(
    private val scope: CoroutineScope,
    private val itemsState: MutableState<Boolean>,
    private val scrollIndexState: MutableState<Boolean>,
    private val listState: LazyListState,
    private val highlightedState: MutableState<Boolean>,
    private val selectionState: MutableState<Boolean>,
    private val pendingScrollState: MutableState<Boolean>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        if (pendingScrollState.value) return
        pendingScrollState.value = true
        selectionState.value = false
        scope.launch {
            try {
                listState.animateScrollToItem(index.coerceAtLeast(0))
                highlightedState.value = true
            } finally {
                pendingScrollState.value = false
            }
        }
    }
}
