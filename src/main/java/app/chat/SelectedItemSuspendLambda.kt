/*
 * Records the newest pair in overlayPositionXFloat. When that pair keeps the previous first value
 * but changes its second, it may call ChatMessageUtils.followNewest. The call happens only while
 * the input is focused and non-empty, chooseRandomMember is false, and the view model's current
 * items include a MemberItem whose key equals the pair's first value.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import lists.ChatViewModel
import lists.MemberItem
import state.MutableState

internal class SelectedItemSuspendLambda(
    private val item: Int,
    private val oldPair: Pair<String, String>?,
    private val chooseRandomMember: Boolean,
    private val inputViewModel: ChatViewModel,
    private val overlayPositionXFloat: MutableState<Pair<String, String>?>,
    private val isInputFocused: MutableState<Boolean>,
    private val isInputEmpty: MutableState<Boolean>,
    private val coroutineScope: CoroutineScope,
    private val mentionCandidatesState: MutableState<List<MemberItem>>,
    private val showMentionOverlay: MutableState<Boolean>,
    private val mentionJobState: MutableState<Job?>,
    private val typingJobState: MutableState<Job?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The old value is read before the write below, and the write comes before any check, so a
        // null pair still replaces the stored one.
        val previous = overlayPositionXFloat.value as Pair<String, String>?
        overlayPositionXFloat.value = oldPair
        if (oldPair == null) return
        // Only the same key arriving with a changed value is handled.
        if (previous?.first == oldPair.first && previous.second != oldPair.second) {
            if (isInputFocused.value) {
                if (!chooseRandomMember) {
                    if (!isInputEmpty.value) {
                        val members = inputViewModel.snapshot().items
                        if (members.isNotEmpty()) {
                            // A linear scan for the first item whose key matches leaves i2 at that
                            // index or at -1, so keys [x, y] with first value y give 1; any item
                            // that is not a MemberItem throws ClassCastException.
                            var i2 = 0
                            while (true) {
                                if (i2 < members.size) {
                                    val element = members[i2]
                                    i2 = if ((element as MemberItem).key == oldPair.first) break
                                    else i2 + 1
                                } else {
                                    i2 = -1
                                    break
                                }
                            }
                            if (i2 >= 0) {
                                // This branch requires chooseRandomMember to be false, so
                                // followNewest always receives false for it here.
                                if (item == 0) ChatMessageUtils.followNewest(chooseRandomMember, coroutineScope, mentionCandidatesState, isInputFocused, isInputEmpty, showMentionOverlay, mentionJobState, typingJobState, inputViewModel, grown = false)
                                else ChatMessageUtils.followNewest(chooseRandomMember, coroutineScope, mentionCandidatesState, isInputFocused, isInputEmpty, showMentionOverlay, mentionJobState, typingJobState, inputViewModel, grown = false)
                            }
                        }
                    }
                }
            }
        }
    }
}
