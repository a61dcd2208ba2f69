/*
 * Handles each snapshot of a channel's subscriber documents, keeping the view model's subscriber
 * flows and the current user's subscribe state up to date. Callbacks from an older listener
 * generation, or for a channel that is no longer the view model's channelId, are dropped. Each
 * document becomes a SubscriberItem that prefers cached profile data, and the list is sorted by
 * newest join first before it is published. When snapshot.f.b is false and a user is signed in, it
 * decides whether that user is subscribed and saves the result, or it starts a scan job instead.
 * Last, it refreshes the selected subscriber and persists the profile data it found.
 */
package app.channel3

import androidx.lifecycle.viewModelScope
import app.emoji.SettingsStore
import app.emoji.SubscriberItem
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

internal class MemberSnapshotListener(
    private val requestId: Long,
    private val viewModel: ChannelViewModel,
    private val chatId: String,
    private val subsRef: cf.c_2,
) : cf.l<cf.i0_2> {
    override fun a(snapshot: cf.i0_2?, error: cf.x_2?) {
        // Each new listener registration moves the generation on, so an older listener's callback
        // cannot overwrite state that belongs to a newer one.
        if (requestId != viewModel.subscriberListenerGeneration.get()) return
        if (chatId != viewModel.channelId) return
        // On error, only the loading flag and lastChatIdFlow are reset; the subscriber list
        // already shown is kept.
        if (error != null) {
            viewModel.subscriberLoading.value = false
            viewModel.lastChatIdFlow.value = null
            return
        }
        if (snapshot != null) {
            // hasSubscribersFlow is only ever set to true here, never back to false, so an empty
            // snapshot does not clear it.
            if (!snapshot.f.b || !snapshot.isEmpty) {
                viewModel.hasSubscribersFlow.value = true
            }
            if (!snapshot.f.b) {
                viewModel.logReads(snapshot.a().size)
            }
            viewModel.displaySubscribersFlow.value = snapshot.size()
            viewModel.updateSubscriberCountDisplay(snapshot.size())
            val list = snapshot.c().map { doc ->
                val uid = doc.k("uid") ?: doc.h()
                val username = doc.k("username") ?: "unknown"
                val cleanUsername = username.removePrefix("@")
                val profile = viewModel.subscriberProfiles[uid]
                val displayName = profile?.displayName?.takeIf { it.isNotBlank() }
                    ?: ChannelViewModel.displayNameFrom(doc)
                // A cached profile wins even when its avatarUrl is null, whereas a blank cached
                // displayName falls back to the document's value.
                val avatarUrl = if (profile != null) profile.avatarUrl else ChannelViewModel.avatarUrlFrom(doc)
                // A joinedAt of 0 or less falls back to createdAt, which keeps the descending sort
                // below meaningful for older documents.
                val joinedAt = ChannelViewModel.toEpochMillis(doc.c("joinedAt")).takeIf { it > 0L }
                    ?: ChannelViewModel.toEpochMillis(doc.c("createdAt"))
                SubscriberItem(
                    uid = uid,
                    username = cleanUsername,
                    displayName = displayName,
                    avatarUrl = avatarUrl,
                    joinedAt = joinedAt
                )
            }.sortedWith(compareByDescending<SubscriberItem> { it.joinedAt }.thenByDescending { it.uid })
            viewModel.subscribersFlow.value = list

            if (!snapshot.f.b) {
                val currentUser = FirebaseAuth.getInstance().currentUser
                val currentUserId = currentUser?.uid
                val pendingUsername = viewModel.pendingUsernameFlow.value
                    ?.removePrefix("@")
                    ?.trim()
                    ?.takeIf { it.isNotBlank() }
                val appContext = viewModel.appContext
                val intentionallyLeft = !currentUserId.isNullOrBlank() &&
                    appContext != null &&
                    SettingsStore.isChannelIntentionallyLeft(appContext, currentUserId, chatId)
                // A match by uid is enough; otherwise the pending username matches without regard
                // to case, so "@Alice " becomes "Alice" and matches a subscriber named "alice". A
                // local intentionally-left mark overrides both.
                val isSubscribed =
                    !intentionallyLeft &&
                        !currentUserId.isNullOrBlank() &&
                        (
                            list.any { it.uid == currentUserId } ||
                                (pendingUsername != null && list.any { it.username.equals(pendingUsername, ignoreCase = true) })
                            )
                if (!currentUserId.isNullOrBlank()) {
                    // Once the state is settled as subscribed or left, any running scan is
                    // cancelled and the result is written to SettingsStore.
                    if (intentionallyLeft || isSubscribed) {
                        viewModel.subscriberJob?.cancel()
                        viewModel.subscriberJob = null
                        viewModel.isInvitedFlow.value = isSubscribed
                        viewModel.lastChatIdFlow.value = chatId
                        viewModel.subscriberLoading.value = true
                        appContext?.let {
                            SettingsStore.saveChannelSubscribed(
                                it,
                                currentUserId,
                                chatId,
                                isSubscribed
                            )
                        }
                        if (isSubscribed) {
                            viewModel.viewModelScope.launch {
                                // Failures while publishing the subscribe state are swallowed, so
                                // they never reach the listener or the scope.
                                runCatching { viewModel.publishSubscribeState(currentUserId, chatId) }
                            }
                        }
                    } else {
                        // (document id, uid, username) of every subscriber document
                        val subscriberDocs = snapshot.c().map { doc ->
                            Triple(
                                doc.h(),
                                doc.k("uid")?.trim() ?: "",
                                doc.k("username")?.removePrefix("@")?.trim() ?: ""
                            )
                        }
                        viewModel.subscriberLoading.value = false
                        viewModel.lastChatIdFlow.value = chatId
                        viewModel.subscriberJob?.cancel()
                        // The previous job is cancelled first, so subscriberJob holds at most one
                        // scan, and that scan receives this listener's requestId.
                        viewModel.subscriberJob = viewModel.viewModelScope.launch {
                            viewModel.scanForSubscribeMessages(requestId, chatId, subscriberDocs, currentUserId, subsRef)
                        }
                    }
                } else {
                    // With no signed-in user, the user is treated as not invited and no scan runs.
                    viewModel.subscriberJob?.cancel()
                    viewModel.isInvitedFlow.value = false
                    viewModel.lastChatIdFlow.value = chatId
                    viewModel.subscriberLoading.value = true
                }
            }
            val selectedId = viewModel.selectedUserId
            // The selection is replaced only when the selected uid is still in the list; otherwise
            // the previous value stays.
            if (selectedId != null) {
                list.firstOrNull { it.uid == selectedId }?.let { item ->
                    viewModel.selectedSubscriberFlow.value = item
                }
            }
            // Only entries with a non-blank name or an avatar are persisted, keyed by uid, so a
            // later duplicate uid overwrites an earlier one.
            val profileUpdates = list
                .filter { it.displayName.isNotBlank() || !it.avatarUrl.isNullOrBlank() }
                .associate { it.uid to SubscriberProfile(it.displayName, it.avatarUrl) }
            viewModel.persistSubscriberProfiles(profileUpdates)
        }
    }
}
