/*
 * Keeps a badge count in step with a message list. The badge state also holds the size stored by
 * the previous run, so each run compares the current size against it. When new messages arrive on
 * top of an existing unseen count and the flag is on, the run waits briefly and runs the shared
 * badge update before storing the new size.
 */
package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import i5.c_2
import kotlinx.coroutines.delay
import v1.e0_2

class BadgeCountUpdater(
    private val messagesState: MutableState<List<*>>,
    private val badgeState: MutableIntState,
    private val enabledState: MutableState<Boolean>,
    private val seenState: MutableState<Boolean>,
    private val flagState: State<Boolean>,
    private val store: c_2,
    private val repository: e0_2,
    private val threshold: Float,
    private val sessionState: MutableState<Any?>,
    private val unreadState: State<Boolean>,
    private val muteState: MutableState<Any?>,
    private val lastState: MutableState<Any?>,
    private val pinnedState: MutableState<Any?>,
    private val archiveState: MutableState<Any?>
) {
    suspend fun run() {
        var animate = false
        val shouldSkip = messagesState.value.isEmpty()

        // This check comes first, so an empty list resets the badge to 0 even when updates are
        // disabled.
        if (shouldSkip) {
            badgeState.intValue = 0
            return
        }

        // When disabled, the badge keeps its old value, and the next enabled run compares against
        // that stale count.
        if (!enabledState.value) {
            return
        }

        val isPinned = badgeState.intValue
        val newCountIncreased = messagesState.value.size > isPinned
        val isUnread = isPinned > 0
        val firstAndNotReady = newCountIncreased
        // For example, badge 3 with 5 messages, not seen and flag on, animates; badge 0 with 5
        // messages skips straight to storing 5.
        val allConditions = isUnread && firstAndNotReady && !seenState.value && flagState.value
        if (allConditions) {
            animate = true
        }

        if (!animate) {
            badgeState.intValue = messagesState.value.size
            return
        }

        delay(60L)

        ChatUtils2.updateBadges(
            store,
            repository,
            messagesState,
            threshold,
            sessionState,
            unreadState,
            seenState,
            muteState,
            lastState,
            pinnedState,
            archiveState,
            true
        )

        // The size is read again after the delay and update, so messages added in the meantime are
        // counted.
        badgeState.intValue = messagesState.value.size
    }
}
