package m2

import android.content.Context
import app.story.StoryChannel
import com.google.android.gms.tasks.Tasks
import com.google.firebase.firestore.FirebaseFirestore

/**
 * The channel lookups of the story repository for account [uid]: its own channels and a channel's
 * banned accounts, read from Firestore. Blocking reads (Tasks.await): call them off the main thread.
 */
class ApiClientOptions(private val context: Context, private val uid: String) {
    private val firestore get() = FirebaseFirestore.getInstance()

    /** channels where ownerId is this account, as story channels it can post to. */
    fun fetchOwnedChannels(): List<StoryChannel> {
        if (uid.isBlank()) return emptyList()
        return runCatching {
            Tasks.await(firestore.collection("channels").whereEqualTo("ownerId", uid).get()).documents.map { doc ->
                // A channel keeps the photo it was created with as avatarDataUrl until one is uploaded (avatarUrl).
                StoryChannel(doc.id, doc.getString("name").orEmpty(), doc.getString("avatarUrl")?.takeIf { it.isNotBlank() }
                    ?: doc.getString("avatarDataUrl")?.takeIf { it.isNotBlank() }, canPost = true)
            }
        }.getOrDefault(emptyList())
    }

    /** The uids in channels/{id}/banned_users. */
    fun fetchBannedUids(channelId: String): Set<String> = runCatching {
        Tasks.await(firestore.collection("channels").document(channelId).collection("banned_users").get()).documents.map { it.id }.toSet()
    }.getOrDefault(emptySet())
}
