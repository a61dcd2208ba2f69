/*
 * Carries out a pending channel delete or leave after a five-second undo window. run takes the
 * pending request from channelState, rewrites it once a second with the remaining seconds, and
 * stops if the state is cleared or replaced by one with another token. Once the window passes, it
 * clears the state and processes each channel, either deleting it for everyone or removing the
 * user's subscriber document and joinedChannelIds entry in one batch. A failed channel is checked
 * against the server to decide whether it counts as a failure, and one error message or one toast
 * sums up the outcome.
 */
package app.chat

import android.content.Context
import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import app.membership.MembershipStore
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.SetOptions
import com.google.firebase.firestore.Source
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await

class ChannelDeleteJob(
    private val context: Context,
    private val channelState: MutableState<PendingChannelDeleteUndo?>,
    private val repository: ChannelViewModel,
    private val firestore: FirebaseFirestore,
    private val userId: String,
    private val channelIdsState: MutableState<Set<String>>,
    private val errorMessageState: MutableState<String?>,
) {
    suspend fun run() {
        // With no pending request there is nothing to delete.
        val snapshot = channelState.value ?: return

        // Countdown before performing the deletion
        for (secondsLeft in 4 downTo 0) {
            // Five ticks of one second each write secondsLeft as 4, 3, 2, 1, then 0, so the delete
            // starts about five seconds after run begins.
            delay(1_000)
            val current = channelState.value
            // A null state or a different token means the request was undone or replaced, so this
            // job ends without deleting anything.
            if (current == null || current.token != snapshot.token) return
            channelState.value = PendingChannelDeleteUndo(
                snapshot.channels,
                snapshot.deleteForAll,
                snapshot.token,
                secondsLeft,
            )
        }

        val current = channelState.value
        if (current == null || current.token != snapshot.token) return

        // Clearing the state here ends the undo window before any writes start.
        channelState.value = null
        var deleteFailed = false

        for (channel in snapshot.channels) {
            try {
                if (snapshot.deleteForAll) {
                    AppActions.deleteChannelForAll(firestore, userId, channel)
                } else {
                    // Batch-leave channel for current user
                    val batch = firestore.batch()
                    batch.delete(
                        firestore.collection("channels")
                            .document(channel.id)
                            .collection("subscribers")
                            .document(userId)
                    )
                    batch.set(
                        firestore.collection("users").document(userId),
                        mapOf("joinedChannelIds" to FieldValue.arrayRemove(channel.id)),
                        SetOptions.merge(),
                    )
                    batch.commit().await()
                    // The local membership flag is cleared only after the batch has committed.
                    MembershipStore.setJoined(context, userId, channel.id, false)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so that a cancelled coroutine is not handled as a
                // failed delete.
                if (e is CancellationException) throw e
                // Check whether the delete committed despite a late cleanup error
                val assumedMembershipRemains = runCatching {
                    val document = if (snapshot.deleteForAll) {
                        firestore.collection("channels")
                            .document(channel.id)
                    } else {
                        firestore.collection("channels")
                            .document(channel.id)
                            .collection("subscribers")
                            .document(userId)
                    }
                    document
                        .get(Source.SERVER)
                        .await()
                        .exists()
                }.getOrNull() == true

                if (assumedMembershipRemains) {
                    deleteFailed = true

                    // The channel id is removed from channelIdsState only when the document still
                    // exists.
                    channelIdsState.value = channelIdsState.value - channel.id

                    if (!snapshot.deleteForAll) {
                        repository.unsubscribeChannel(channel.id)
                    }
                } else {
                    Log.i(
                        "QUATETIX_CHANNEL_DELETE",
                        "Delete was committed for ${channel.id}; suppressing a late cleanup error"
                    )
                }
            }
        }

        // Show feedback to the user
        if (deleteFailed) {
            // The error text depends only on deleteForAll, whether one channel failed or several
            // did.
            val message = if (snapshot.deleteForAll) {
                "Couldn't delete channel. Check your connection."
            } else {
                "Couldn't leave channel. Check your connection."
            }
            errorMessageState.value = message
        } else {
            val count = snapshot.channels.size
            // Branch order matters: deleting three channels for all gives "Channels deleted",
            // while leaving a single channel falls through to "You left the channel".
            val toastMessage = when {
                snapshot.deleteForAll && count > 1 -> "Channels deleted"
                snapshot.deleteForAll -> "Channel deleted"
                count > 1 -> "You left the channels"
                else -> "You left the channel"
            }
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
        }
    }
}
