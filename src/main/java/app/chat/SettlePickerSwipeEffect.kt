/*
 * Decides whether a pending settle of the picker list should run. Early returns handle a visible
 * last item and unloaded file content, and then a swipe scale is chosen from the first matching
 * state. When a jump or deceleration is called for, listState.l gets the last index once per key,
 * tracked in ComponentRegistry.settledKeys.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

// Updates the swipe scale and, once the layout allows it, scrolls the list to its last item a single time per key.
suspend fun SettlePickerSwipeEffect(
    isFile: Boolean, key: String,
    listState: v1.e0_2, chatListLastVisibleItem: MutableState<Boolean>,
    endReached: MutableState<Boolean>, pickerItems: MutableState<List<*>>,
    pendingSettle: MutableState<Boolean>,
    primaryLoaded: State<Boolean>, secondaryLoaded: State<Boolean>,
    layoutReady: MutableState<Boolean>, isBusy: MutableState<Boolean>,
    isFirstPage: MutableState<Boolean>, swipeScale: MutableState<Float>
) {
    // This return never sets swipeScale. pendingSettle is cleared only when the end is reached and
    // items exist.
    if (chatListLastVisibleItem.value) {
        if (endReached.value && pickerItems.value.isNotEmpty()) pendingSettle.value = false
        return
    }
    // A file with neither source loaded drops the pending settle without scaling.
    if (isFile && !primaryLoaded.value && !secondaryLoaded.value) { pendingSettle.value = false; return }
    if (!pendingSettle.value) return
    val showRouteBanner = pickerItems.value.isEmpty() || endReached.value
    val shouldJumpToLastPage = layoutReady.value && !isBusy.value && showRouteBanner && !secondaryLoaded.value && !primaryLoaded.value
    val shouldDecelerate = isFirstPage.value && pickerItems.value.isNotEmpty() && showRouteBanner
    // The first true condition wins. For example, with isFirstPage false, layoutReady true, isBusy
    // false, showRouteBanner true and neither loaded, the scale is 1.0f.
    val targetScale = when {
        isFirstPage.value -> 0.34f
        !layoutReady.value -> 0.42f
        isBusy.value -> 0.58f
        !showRouteBanner -> 0.76f
        secondaryLoaded.value || primaryLoaded.value -> 0.88f
        else -> 1.0f
    }
    swipeScale.value = targetScale
    if (!shouldJumpToLastPage && !shouldDecelerate) return
    // settledKeys limits the call to one per key. pendingSettle is cleared even when the key was
    // already present or the list is empty.
    if (pickerItems.value.isNotEmpty() && key !in ComponentRegistry.settledKeys) {
        listState.l(pickerItems.value.lastIndex, 0)
        ComponentRegistry.settledKeys.add(key)
    }
    pendingSettle.value = false
}
