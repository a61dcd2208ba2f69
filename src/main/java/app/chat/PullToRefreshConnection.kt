/*
 * Turns downward drags at the top of a list into a pull-to-refresh offset and settles that offset
 * when the gesture flings or ends. onPreScroll consumes user drags while a pull is active and
 * updates pullOffset, refreshTriggered and dragging through applyPullOffset. Both fling callbacks
 * call settleRefresh, which either starts a refresh or resets those three states. The states are
 * MutableStates shared with the caller, while the guard flags (locked, busy, blocked, disabled)
 * are fixed when the connection is built.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import common.RefreshIndicatorReset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PullToRefreshConnection(
    private val items: List<*>,
    private val disabled: Boolean,
    private val listState: v1.e0_2,
    private val locked: Boolean,
    private val busy: Boolean,
    private val blocked: Boolean,
    private val refreshing: MutableState<Boolean>,
    private val pullOffset: MutableState<Float>,
    private val refreshTriggered: MutableState<Boolean>,
    private val dragging: MutableState<Boolean>,
    private val onRefresh: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val showSpinner: MutableState<Boolean>,
    private val showEmpty: MutableState<Boolean>,
    private val hintVisible: MutableState<Boolean>,
    private val triggerDistance: Float,
    private val maxDistance: Float,
    private val feedback: a4.a_2,
) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only user drags feed the pull; other sources pass through with nothing consumed.
        if (source == NestedScrollSource.UserInput) {
            val deltaY = available.y
            if (deltaY > 0f &&
                !locked &&
                !busy &&
                !blocked &&
                !refreshing.value &&
                items.isNotEmpty() &&
                !disabled &&
                canRefresh()
            ) {
                hintVisible.value = false
                // Downward drags are damped to 82%: deltaY 100 at offset 50 gives a target of 132,
                // which applyPullOffset receives together with the trigger and max distances.
                val target = 0.82f * deltaY + currentPullOffset(pullOffset)
                applyPullOffset(triggerDistance, maxDistance, feedback, refreshTriggered, pullOffset, dragging, target)
                listState.k()
                // The whole vertical delta goes to the pull indicator.
                return Offset(0f, deltaY)
            }
            // Upward drags shrink an active pull at 92%, so offset 40 with deltaY -50 gives target
            // -6. The whole delta is consumed, so the list does not scroll until the pull is gone.
            if (deltaY < 0f && currentPullOffset(pullOffset) > 0f) {
                val target = 0.92f * deltaY + currentPullOffset(pullOffset)
                applyPullOffset(triggerDistance, maxDistance, feedback, refreshTriggered, pullOffset, dragging, target)
                listState.k()
                return Offset(0f, deltaY)
            }
            // If the list has left its start while an offset remains, the pull is dropped without
            // a refresh.
            if (!canRefresh() && currentPullOffset(pullOffset) > 0f) {
                pullOffset.value = 0f
                refreshTriggered.value = false
                dragging.value = false
            }
            return Offset.Zero
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // With nothing pulled and no trigger, the fling goes to the list; otherwise the pull
        // settles and the whole velocity is consumed.
        if (currentPullOffset(pullOffset) <= 0f && !refreshTriggered.value) return Velocity.Zero
        settleRefresh()
        return available
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // This can run after onPreFling has already settled; refreshTriggered is then false, so it
        // only resets the states again.
        settleRefresh()
        return Velocity.Zero
    }

    /** Starts a refresh if the pull went past the trigger point, otherwise resets the pull. */
    fun settleRefresh() {
        val triggered = refreshTriggered.value
        // `blocked` is not checked here, unlike in onPreScroll, so a pull already triggered still
        // refreshes.
        if (triggered && !locked && !busy) {
            if (!refreshing.value && items.isNotEmpty() && !disabled) {
                refreshing.value = true
                showSpinner.value = true
                showEmpty.value = false
                hintVisible.value = false
                pullOffset.value = 0f
                refreshTriggered.value = false
                dragging.value = false
                onRefresh(true)
                listState.k()
                // The launched RefreshIndicatorReset holds showEmpty, showSpinner and refreshing.
                scope.launch(block = RefreshIndicatorReset(showEmpty, showSpinner, refreshing, 1))
                return
            }
        }
        pullOffset.value = 0f
        refreshTriggered.value = false
        dragging.value = false
    }

    /** True while the list sits at its start. */
    fun canRefresh(): Boolean {
        // With items present and not disabled, the first listState value may be up to 1, so a
        // value of 1 with the second at 0 counts as the start; otherwise the first value must be
        // 0.
        val maxFirstIndex = if (items.isNotEmpty() && !disabled) 1 else 0
        return listState.e.b.g() <= maxFirstIndex && listState.e.c.g() == 0
    }
}
