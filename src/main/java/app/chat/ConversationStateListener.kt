/*
 * Reacts to each snapshot of a conversation document. It either launches a ChannelActionJob that
 * leaves the conversation, or copies the document's mute, pin, last-seen and block fields into the
 * shared state holders passed to the constructor. The error argument is ignored, and a null value
 * returns at once. requestInFlightState and pendingState gate the exit job so that repeated
 * snapshots launch it at most once while they stay set. An exit returns before any field is
 * copied.
 */
package app.chat

import android.content.Context
import app.navigation2.ChannelActionJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ConversationStateListener(
    val currentUserId: String,
    val scope: CoroutineScope,
    val mutedKey: String,
    val pinnedKey: String,
    val lastSeenKey: String,
    val otherUserId: String,
    val deletedState: x2.c1_2<Boolean>,
    val requestInFlightState: x2.c1_2<Boolean>,
    val pendingState: x2.c1_2<Boolean>,
    val context: Context,
    val conversationId: String,
    val threadId: String?,
    val onExit: () -> Unit,
    val jobResultState: x2.c1_2<Boolean>,
    val mutedState: x2.c1_2<Boolean>,
    val pinnedState: x2.c1_2<Boolean>,
    val lastSeenGeneratedAtState: x2.c1_2<Long?>,
    val blockedByOtherState: x2.c1_2<Boolean>,
    val blockedState: x2.c1_2<Boolean>,
    val blockedFlagState: x2.c1_2<Boolean>
) : cf.l<cf.k_2> {
    override fun a(value: cf.k_2?, error: cf.x_2?) {
        val document = value ?: return
        // A document counts as deleted only when document.b() is true and deletedForBothAt is
        // non-null.
        val isCurrentlyDeleted = document.b() && document.c("deletedForBothAt") != null
        val deletedByUid = document.k("deletedByUid").orEmpty()
        // Any snapshot with b() true and no deletedForBothAt sets deletedState to true, and the
        // exit condition below also requires deletedState. A deletion is therefore acted on only
        // after such a snapshot, unless deletedState already started true. Example: a first
        // snapshot already deleted by the other user launches nothing.
        if (document.b()) {
            if (!isCurrentlyDeleted) {
                deletedState.value = true
            }
        }
        // Leave the conversation once it was removed by the other side or the document disappeared.
        if (((isCurrentlyDeleted && deletedByUid != currentUserId) || (!document.b() && deletedState.value)) && deletedState.value) {
            val metadata = document.d
            val isSettled = !metadata.b
            // Besides the deletion test, exit needs document.d.b to be false and neither flag set;
            // requestInFlightState is raised before launch, so the next matching snapshot skips
            // the launch.
            if (isSettled && !requestInFlightState.value && !pendingState.value) {
                requestInFlightState.value = true
                scope.launch(block = ChannelActionJob(context, currentUserId, conversationId, threadId, onExit, jobResultState, otherUserId, null))
                return
            }
        }
        if (document.b() && !isCurrentlyDeleted) {
            val muted = document.d(mutedKey) ?: false
            mutedState.value = muted
            val pinned = document.d(pinnedKey) ?: false
            pinnedState.value = pinned
            val seenGeneratedAt = document.c(lastSeenKey)
            // A raw Long is kept and an ie.p_2 is converted through b().time; any other type,
            // including absence, sets the state to null.
            lastSeenGeneratedAtState.value = when (seenGeneratedAt) {
                is Long -> seenGeneratedAt
                is ie.p_2 -> seenGeneratedAt.b().time
                else -> null
            }
            val blockedUidsValue = document.c("blockedByUids")
            // Non-list values and non-string entries are dropped, so a missing or malformed
            // blockedByUids yields an empty set.
            val blockedUids = (blockedUidsValue as? List<*>).orEmpty().filterIsInstance<String>().toSet()
            val containsCurrentUser = blockedUids.contains(currentUserId)
            blockedByOtherState.value = containsCurrentUser
            val containsOtherUser = blockedUids.contains(otherUserId)
            blockedState.value = containsOtherUser
            // A uid match forces blockedFlagState true, and only with no match does the stored
            // blocked field decide, defaulting to false. Example: blockedByUids = [otherUserId]
            // sets blockedState and blockedFlagState true, whatever blocked holds.
            val blocked = blockedByOtherState.value || blockedState.value
            if (blocked) {
                blockedFlagState.value = true
            } else {
                val blockedFlag = document.d("blocked")
                blockedFlagState.value = blockedFlag ?: false
            }
        }
    }
}
