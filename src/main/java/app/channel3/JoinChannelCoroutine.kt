/*
 * Joins the current user to a channel as a suspend block run in a coroutine scope. It reads the
 * user's profile, discards the outcome if a newer join or another channel took over meanwhile,
 * resolves a display name, and checks membership through the profile's joinedChannelIds and the
 * cached channel list. For a member, it sets the view-model flags and local settings first, then
 * one batch writes the subscriber document and adds the channel to the profile. A newer join is
 * recognised only when subscriberListenerGeneration changes.
 */
package app.channel3

import app.emoji.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import app.firestore.CollectionReference
import app.firestore.FieldValue
import app.firestore.SetOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

class JoinChannelCoroutine(
    private val generation: Long,
    private val viewModel: ChannelViewModel,
    private val channelId: String,
    private val channelList: ArrayList<Triple<String, String, String>>,
    private val userId: String,
    private val collectionRef: CollectionReference
) : suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        // A failed read gives a null snapshot instead of aborting, so the name and the membership
        // check fall back to the other sources and the list.
        val userSnapshot = try {
            viewModel.db.collection("users").document(userId).get().await()
        } catch (e: Throwable) {
            null
        }
        // Drop the result if a newer join started or another channel is selected meanwhile
        if (generation != viewModel.subscriberListenerGeneration.get() || channelId != viewModel.channelId) return
        // Takes the first non-blank name from the profile, the view model, the auth display name,
        // then the email's local part. For example, "@ann " becomes "ann", while a name with no
        // '@' is kept whole by substringAfter. If every source is blank, the result is an empty
        // string.
        val resolvedName = sequenceOf(
            userSnapshot?.getString("username"),
            viewModel.usernameFlow.value,
            FirebaseAuth.getInstance().currentUser?.displayName,
            FirebaseAuth.getInstance().currentUser?.email?.substringBefore('@')
        ).firstOrNull { !it.isNullOrBlank() }?.substringAfter("@")?.trim().orEmpty()
        // Non-string and blank ids are dropped and the rest trimmed, so " c1 " counts as "c1". A
        // missing field gives an empty set.
        val joined = ((userSnapshot?.get("joinedChannelIds") as? List<*>) ?: emptyList<Any>())
            .filterIsInstance<String>()
            .map { it.trim() }
            .filterTo(mutableSetOf()) { it.isNotBlank() }
        // Entries are (document id, user id, name). The containment test runs only for a non-blank
        // name, since every string contains an empty one.
        val matchingEntry = channelList.firstOrNull { (storedDocId, storedUserId, storedName) ->
            storedUserId == userId || storedDocId == userId ||
                    (resolvedName.isNotBlank() &&
                            (storedName.contains(resolvedName) || storedDocId.contains(resolvedName)))
        }
        
        // With a snapshot, the channel is selected but stored as not subscribed. Without one,
        // nothing changes. In both cases nothing is written to Firestore.
        if (!joined.contains(channelId) && matchingEntry == null) {
            if (userSnapshot != null) {
                viewModel.joiningFlow.value = false
                viewModel.selectedChannelId.value = channelId
                viewModel.joinedFlow.value = true
                viewModel.appContext?.let { appContext -> SettingsStore.saveChannelSubscribed(appContext, userId, channelId, false) }
            }
            return
        }

        viewModel.joiningFlow.value = true
        viewModel.selectedChannelId.value = channelId
        viewModel.joinedFlow.value = true
        // Local settings are saved only when the view model holds an application context.
        viewModel.appContext?.let { appContext ->
            SettingsStore.saveChannelIntentionallyLeft(appContext, userId, channelId, false)
            SettingsStore.saveChannelSubscribed(appContext, userId, channelId, true)
        }
        try {
            // Reuses the matched entry's document; otherwise the subscriber document is keyed by
            // userId.
            val subscriberDoc = matchingEntry?.first?.let { documentId ->
                collectionRef.document(documentId)
            } ?: collectionRef.document(userId)
            val subscriberData = buildMap<String, Any> {
                put("uid", userId)
                // A blank name falls back to the first 10 characters of userId.
                put("username", resolvedName.ifBlank { userId.take(10) })
                // joinedAt is set only for a new entry, so under merge an existing entry keeps its
                // stored joinedAt.
                if (matchingEntry == null) {
                    put("joinedAt", FieldValue.serverTimestamp())
                }
            }
            // Both writes go in one batch, so the subscriber entry and the profile's channel id
            // commit together or not at all. arrayUnion keeps an id that is already present only
            // once.
            viewModel.db.batch().apply {
                set(subscriberDoc, subscriberData, SetOptions.merge())
                set(
                    viewModel.db.collection("users").document(userId),
                    mapOf("joinedChannelIds" to FieldValue.arrayUnion(channelId)),
                    SetOptions.merge()
                )
            }.commit().await()
        } catch (e: Throwable) {
        }
    }
}
