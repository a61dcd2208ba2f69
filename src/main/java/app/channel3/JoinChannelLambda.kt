/*
 * Adds the user whose id is passed as channelId to the view model's channel. If the banned-users
 * collection has no document for that id, it reads the user's document and commits one batch. The
 * batch writes a subscriber entry and adds viewModel.channelId to the user's joinedChannelIds.
 * invoke turns any non-cancellation exception into false, updates flows and settings only on
 * success, then reports the result to the callback.
 */
package app.channel3

import com.google.firebase.auth.FirebaseAuth
import app.firestore.FieldValue
import app.firestore.SetOptions

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

import app.emoji.SettingsStore

/**
 * Joins a channel.
 */
internal class JoinChannelLambda(
    private val viewModel: ChannelViewModel,
    private val channelId: String,
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke() {
        // Any exception other than cancellation counts as failure. Unless cancelled, the callback is invoked with the result.
        val success = runCatching { joinChannel() }
            .onFailure { if (it is CancellationException) throw it }
            .getOrDefault(false)
        // Flows and settings change only after the batch commit has returned, so a failed join
        // leaves them untouched.
        if (success) {
            viewModel.joinPendingFlow.value = true
            viewModel.joinedChannelFlow.value = viewModel.channelId
            viewModel.joinSuccessFlow.value = true
            // With no app context the settings are not saved, but the flows above are still set.
            viewModel.appContext?.let { ctx ->
                SettingsStore.saveChannelIntentionallyLeft(ctx, channelId, viewModel.channelId, false)
                SettingsStore.saveChannelSubscribed(ctx, channelId, viewModel.channelId, true)
            }
        }
        callback(success)
    }

    private suspend fun joinChannel(): Boolean {
        val alreadyBanned = viewModel.bannedUsersCollection().document(channelId).get().await().exists()
        // A banned id gets false without any write, and alreadyJoinedFlow is set instead.
        if (alreadyBanned) {
            viewModel.alreadyJoinedFlow.value = true
            return false
        }

        // The handle is the first non-blank of this document's username, the current username,
        // displayName, name or the email's local part, cut before any '@'. For example, a username
        // "ann@x" yields "ann". If all are blank, the first 10 characters of the id are used.
        val chSnap = viewModel.db.collection("users").document(channelId).get().await()
        // First non-blank handle candidate, falling back to a prefix of the id.
        val username = listOf(
            chSnap.getString("username"),
            viewModel.currentUsernameFlow.value,
            chSnap.getString("displayName"),
            chSnap.getString("name"),
            FirebaseAuth.getInstance().currentUser?.email?.substringBefore('@')
        )
            .firstOrNull { !it.isNullOrBlank() }
            ?.substringBefore("@")
            ?: channelId.take(10)
        val displayName = ChannelViewModel.displayNameFrom(chSnap)
        val avatarUrl = ChannelViewModel.avatarUrlFrom(chSnap)
        val batch = viewModel.db.batch()
        val subDoc = viewModel.subscribersCollection().document(channelId)
        val subPayload = mutableMapOf<String, Any?>(
            "uid" to channelId,
            "username" to username,
            "joinedAt" to FieldValue.serverTimestamp()
        )
        // Blank display names and avatar URLs are left out of the payload rather than written as
        // empty values.
        if (!displayName.isNullOrBlank()) subPayload["displayName"] = displayName
        if (!avatarUrl.isNullOrBlank()) subPayload["avatarUrl"] = avatarUrl
        batch.set(subDoc, subPayload, SetOptions.merge())
        val (chRef, userChannelsPayload) = viewModel.db
            .collection("users")
            .document(channelId) to mapOf("joinedChannelIds" to FieldValue.arrayUnion(viewModel.channelId))
        batch.set(chRef, userChannelsPayload, SetOptions.merge())
        // A commit failure throws here, and invoke reports it as false.
        batch.commit().await()
        return true
    }
}
