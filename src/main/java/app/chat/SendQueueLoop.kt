/*
 * Runs one pass of a queued scroll-to-latest cycle for a chat list, driven by shared Compose state
 * objects. A guard first returns early in any of these cases: the enabled flag is set, no pass is
 * pending, the queue count is zero or less, network or active is false, or there are no pending
 * items. A busy, suspended or disabled flag then cancels the pass by clearing the pending flag and
 * zeroing the count. Otherwise the pass waits briefly, calls ChatUtils2.scrollToLatest, waits one
 * frame, calls it again, and lowers the count by one without going below zero.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.delay

class SendQueueLoop(
    private val listState: LazyListState,
    private val isEnabledState: MutableState<Boolean>,
    private val hasPendingState: MutableState<Boolean>,
    private val queueSizeState: MutableIntState,
    private val hasNetworkState: MutableState<Boolean>,
    private val isActiveState: MutableState<Boolean>,
    private val pendingItemsState: MutableState<List<Any?>>,
    private val isBusyState: State<Boolean>,
    private val isSuspendedState: MutableState<Boolean>,
    private val isDisabledState: MutableState<Boolean>,
    private val itemsState: MutableState<List<Any?>>,
    private val density: Density,
    private val scale: Float,
    private val draftState: MutableState<Any?>,
    private val selectedState: MutableState<Any?>,
    private val pageState: MutableState<Any?>,
    private val itemState: MutableState<Any?>,
) {

    suspend fun run() {
        if (isSendingGuard()) {
            return
        }

        if (!isBusyState.value && !isSuspendedState.value && !isDisabledState.value) {
            // A scroll by the user cancels the pending pass
            if (listState.isScrollInProgress) {
                hasPendingState.value = false
                ChatUtils2.setQueueSize(0, queueSizeState)
            } else {
                // A queue count of exactly 10 waits 40 ms, and any other count waits 140 ms.
                val waitTime = if (queueSizeState.intValue == 10) 40L else 140L
                delay(waitTime)

                // Scrolling is checked again because the user may have started dragging while the
                // coroutine was suspended in delay.
                if (listState.isScrollInProgress) {
                    hasPendingState.value = false
                    ChatUtils2.setQueueSize(0, queueSizeState)
                    return
                }

                // runCatching swallows a failure from each scroll attempt, so the second attempt
                // and the count decrement still run.
                runCatching {
                    ChatUtils2.scrollToLatest(
                        pendingItemsState,
                        itemsState,
                        density,
                        listState,
                        scale,
                        draftState,
                        isBusyState,
                        hasNetworkState,
                        selectedState,
                        pageState,
                        itemState,
                        isSuspendedState,
                    )
                }

                // Waiting for the next frame makes the second attempt run against a later frame
                // than the first.
                withFrameNanos(IndexedLambda(6))

                runCatching {
                    ChatUtils2.scrollToLatest(
                        pendingItemsState,
                        itemsState,
                        density,
                        listState,
                        scale,
                        draftState,
                        isBusyState,
                        hasNetworkState,
                        selectedState,
                        pageState,
                        itemState,
                        isSuspendedState,
                    )
                }
                // A count of 1 becomes 0 here, after which the guard stops further passes until
                // the count is raised again.
                ChatUtils2.setQueueSize(
                    maxOf(
                        (queueSizeState.intValue - 1),
                        0,
                    ),
                    queueSizeState,
                )
            }
        } else {
            hasPendingState.value = false
            ChatUtils2.setQueueSize(0, queueSizeState)
        }
    }

    private fun isSendingGuard(): Boolean {
        return isEnabledState.value ||
                !hasPendingState.value ||
                queueSizeState.intValue <= 0 ||
                !hasNetworkState.value ||
                !isActiveState.value ||
                pendingItemsState.value.isEmpty()
    }
}
