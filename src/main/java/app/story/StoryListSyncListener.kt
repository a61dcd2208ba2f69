/*
 * Handles each snapshot or error for one story channel. Under the shared lock it updates the
 * per-channel story map and the pending set. It then updates the local cache on a permission error
 * or a server-confirmed snapshot, and passes errors to onResult. Every call, success or error,
 * ends by rebuilding the visible feed from all the shared collections, so a failing channel's
 * stories disappear from the feed.
 */
package app.story

import app.firestore.ErrorCode
import app.firestore.FirestoreException
import app.firestore.QuerySnapshot
import app.firestore.SnapshotListener
import app.tasks.KeyedTask
import kotlinx.coroutines.channels.ProducerScope

class StoryListSyncListener(
    val lock: Any,
    val storyRepository: StoryRepository,
    val channelKey: StoryChannel,
    val onResult: (Throwable?) -> Unit,
    val storiesByChannel: LinkedHashMap<String, ArrayList<Story>>,
    val pendingChannels: LinkedHashSet<String>,
    val syncState: ListStateUpdater,
    val producer: ProducerScope<List<ChannelStoryGroup>>,
    val pendingList: ArrayList<StoryChannel>,
    val cache: LinkedHashMap<String, String>,
    val seenIds: LinkedHashSet<String>,
    val activeIds: LinkedHashSet<String>,
    val removedIds: LinkedHashSet<String>,
) : SnapshotListener {
    override fun onChannelUpdate(o: Any?, x: FirestoreException?) {
        val snapshot = o as QuerySnapshot?
        synchronized(lock) {
            if (x != null) {
                // On error the channel's stories are dropped and the channel is marked pending. On
                // success the channel leaves the pending set and its list is rebuilt, skipping
                // documents for which parseStory returns null; a null snapshot gives an empty
                // list.
                storiesByChannel.remove(channelKey.id)
                pendingChannels.add(channelKey.id)
            } else {
                pendingChannels.remove(channelKey.id)
                storiesByChannel[channelKey.id] = ArrayList<Story>().apply {
                    for (doc in snapshot?.documents.orEmpty()) {
                        StoryRepository.parseStory(doc, channelKey.id)?.let { add(it) }
                    }
                }
            }
        }
        when {
            x?.code == ErrorCode.PERMISSION_DENIED ->
                CacheManager.removeChannel(storyRepository.uid, channelKey.id)
            // Only server-confirmed data, neither from cache nor carrying pending local writes,
            // updates the cache. When there is no error, the permission branch never matches
            // because x?.code is null.
            x == null && snapshot != null && !snapshot.metadata.let { it.isFromCache || it.hasPendingWrites } -> {
                val accountId = storyRepository.uid
                val id = channelKey.id
                val server = snapshot.documents
                    .mapNotNull { StoryRepository.parseStory(it, channelKey.id)?.id }
                    .toSet()
                // Cached entries are keyed by hashed account, channel and story ids.
                val accountKey = sha256Hex(accountId)
                val channelHash = sha256Hex(id)
                val storyKeys = server.mapTo(LinkedHashSet()) { sha256Hex(it) }
                CacheManager.runOrDefer(
                    KeyedTask(accountKey, channelHash, storyKeys, 4),
                    StoryKeysTask(accountKey, channelHash, storyKeys, 3),
                )
            }
        }
        if (x != null) {
            onResult(x)
        }
        StoryFeedProducer.emitVisibleStories(
            storyRepository,
            syncState,
            producer,
            lock,
            pendingList,
            cache,
            seenIds,
            activeIds,
            removedIds,
            pendingChannels,
            storiesByChannel,
        )
    }
}
