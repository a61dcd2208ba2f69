/*
 * Builds the list of channels the user belongs to but does not own. It joins the joined and owned
 * id sets, reads each id from the Firestore "channels" collection one at a time, and publishes the
 * result newest first into shared state. loadedChannels is written once, at the end of load, or is
 * set to empty when there is no user id.
 */
package app.chat

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

internal class ChannelListLoader(
    private val userId: String,
    private val loadedChannels: MutableState<List<ChannelItem>>,
    private val joinedChannelIds: MutableState<Set<String>>,
    private val ownedChannelIds: MutableState<Set<String>>,
    private val db: FirebaseFirestore,
) {

    suspend fun load() {
        if (userId.isBlank()) {
            loadedChannels.value = emptyList()
            return
        }
        // The set union drops duplicates, so an id that is both joined and owned is fetched only
        // once.
        val channelIds = (joinedChannelIds.value + ownedChannelIds.value).toList()
        val channels = channelIds.mapNotNull { channelId ->
            // A channel that fails to load is skipped
            val snapshot = runCatching {
                // Each id is read with its own awaited round trip in turn, so the load takes as
                // long as all the reads together.
                db.collection("channels")
                    .document(channelId)
                    .get()
                    .await()
            }.getOrNull() ?: return@mapNotNull null
            if (!snapshot.exists()) return@mapNotNull null
            // Any document whose ownerId equals the user is dropped even though ownedChannelIds
            // was merged in, which is why every item built here has isOwner = false.
            if (snapshot.getString("ownerId") == userId) return@mapNotNull null
            ChannelItem(
                id = snapshot.id,
                name = snapshot.getString("name")?.takeIf { it.isNotBlank() } ?: "Untitled channel",
                description = snapshot.getString("description") ?: "",
                avatarUrl = snapshot.getString("avatarUrl")?.takeIf { it.isNotBlank() }
                    ?: snapshot.getString("avatarDataUrl")?.takeIf { it.isNotBlank() },
                updatedAtMillis = snapshot.getTimestamp("updatedAt")?.toDate()?.time ?: 0L,
                publicSlug = snapshot.getString("publicSlug"),
                inviteCode = snapshot.getString("inviteCode"),
                isOwner = false,
            )
        }
        // A channel with no updatedAt timestamp gets 0L and so sorts to the end.
        loadedChannels.value = channels.sortedByDescending { channel -> channel.updatedAtMillis }
    }
}
