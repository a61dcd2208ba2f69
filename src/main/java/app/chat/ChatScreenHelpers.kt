package app.chat

import runtime.MutableState
import scroll.ListScrollState

object ChatScreenHelpers {
    /**
     * Scrolls the list to the anchored item once it is among [items]; the anchor is then cleared and
     * [enabledState] set, so the dragged value drives the list again. False while the item is not
     * loaded, and the caller dispatches the drag instead. [valueState] is the dragged value, whose
     * baseline the caller has already stored.
     */
    suspend fun scrollToAnchor(
        anchorState: MutableState<ScrollAnchor?>,
        listState: ListScrollState,
        items: MutableState<List<Any?>>,
        valueState: MutableState<Float?>,
        enabledState: MutableState<Boolean>,
    ): Boolean {
        val anchor = anchorState.value ?: return false
        val index = items.value.indexOf(anchor.key)
        if (index < 0) return false
        listState.scrollToItem(index)
        anchorState.value = null
        enabledState.value = true
        return true
    }
}
