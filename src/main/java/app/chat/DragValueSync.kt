/*
 * Turns successive values of a dragged control into list scroll movement. Each call compares the
 * new value with the one stored by the previous call. It then either lets
 * ChatScreenHelpers.scrollToAnchor consume the change or dispatches the raw difference to the
 * ListScrollState.
 */
package app.chat

import runtime.MutableState
import app.state2.ReadableState
import scroll.ListScrollState

/**
 * Forwards the change of a dragged value to the list scroll state, unless an anchor
 * scroll consumes it or one of the blocking flags is set.
 */
class DragValueSync(
    val sliderController: ListScrollState,
    val valueState: MutableState<Float?>,
    val previousValueState: MutableState<Float?>,
    val draggingState: MutableState<Boolean>,
    val itemsState: MutableState<ScrollAnchor?>,
    val listState: MutableState<List<Any?>>,
    val cancelState: ReadableState<Boolean>,
    val loadingState: MutableState<Boolean>,
    val errorFlagState: MutableState<Boolean>,
    val enabledState: MutableState<Boolean>,
    val lockState: MutableState<Boolean>
) {
    suspend fun run() {
        val current = valueState.value ?: return
        val previous = previousValueState.value
        // The current value is stored before the early returns. A call made while dragging
        // therefore still moves the baseline, and the next call measures from it.
        previousValueState.value = current
        if (draggingState.value) return
        // The first non-null value only sets the baseline.
        if (previous == null) return

        val anchor = itemsState.value
        // lockState is not checked on this path, so an anchor scroll can still run while locked.
        // When scrollToAnchor returns true, no raw delta is applied.
        if (anchor != null && !listState.value.isEmpty() && !cancelState.value && !loadingState.value &&
            !errorFlagState.value && ChatScreenHelpers.scrollToAnchor(itemsState, sliderController, listState, valueState, enabledState)
        ) {
            return
        }
        // Example: previous 10 and current 4 give a delta of 6 for dispatchRawDelta; an unchanged
        // value dispatches nothing.
        val delta = previous - current
        if (delta != 0.0f && !listState.value.isEmpty() && !cancelState.value && !loadingState.value &&
            !errorFlagState.value && !lockState.value
        ) {
            sliderController.dispatchRawDelta(delta)
        }
    }
}
