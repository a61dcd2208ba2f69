package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/** The pull indicator's offset as PullToRefreshConnection reads it (0 when nothing is pulled). */
fun currentPullOffset(pullOffset: MutableState<Float>): Float = pullOffset.value

/**
 * Moves the pull indicator to [target], kept between 0 and [maxDistance]; the pull counts as dragging
 * while anything shows, and as triggered once it reaches [triggerDistance], with one long-press buzz
 * when it first gets there.
 */
fun applyPullOffset(
    triggerDistance: Float, maxDistance: Float, feedback: a4.a_2, refreshTriggered: MutableState<Boolean>,
    pullOffset: MutableState<Float>, dragging: MutableState<Boolean>, target: Float,
) {
    val offset = target.coerceIn(0f, maxDistance)
    pullOffset.value = offset
    dragging.value = offset > 0f
    val reached = offset >= triggerDistance
    if (reached && !refreshTriggered.value) feedback.performHapticFeedback(HapticFeedbackType.LongPress)
    refreshTriggered.value = reached
}
