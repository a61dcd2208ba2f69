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

    /**
     * The channels this account was last confirmed to post stories to (owner, not banned), kept so
     * that the feed lists them while their documents are still loading: one entry per channel,
     * "id" to "name\navatarUrl".
     */
    val prefs: android.content.SharedPreferences =
        context.applicationContext.getSharedPreferences("story_posting_channels_$uid", Context.MODE_PRIVATE)

    /** An account's kept channels go with the account: there is something to clear only for one. */
    fun shouldClearCache(): Boolean = uid.isNotBlank()

    fun cachedChannels(): List<StoryChannel> = prefs.all.mapNotNull { (id, value) ->
        val parts = (value as? String)?.split('\n') ?: return@mapNotNull null
        StoryChannel(id, parts[0], parts.getOrNull(1)?.takeIf { it.isNotBlank() }, canPost = true)
    }

    fun saveChannel(channel: StoryChannel) {
        prefs.edit().putString(channel.id, channel.name + "\n" + channel.avatarUrl.orEmpty()).apply()
    }

    fun removeChannel(channelId: String) {
        prefs.edit().remove(channelId).apply()
    }

    /** Whether [channelId] is kept as a posting channel (the feed's valid cache for it). */
    fun isMuted(channelId: String): Boolean = prefs.contains(channelId)
}
