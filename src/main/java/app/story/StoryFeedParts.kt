package app.story

import app.firestore.DocumentSnapshot2
import app.firestore.ErrorCode
import app.firestore.FirestoreException
import app.firestore.SnapshotListener
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay

/** A story of the feed: the parsed record (StoryRepository.parseStory). */
typealias StoryPost = ChannelStory

/** The channel with the right to post stories set as given. */
fun StoryChannel.withCanPost(canPost: Boolean): StoryChannel = copy(canPost = canPost)

/** Whether the feed lists a channel among those the account can post stories to. */
object StoryVisibility {
    /**
     * A channel that neither the channel document ([canPost]: the account owns it) nor the ban list
     * ([banned]: true when not banned) turns down: confirmed by both, or, while undecided, kept as this
     * account's own ([channelUid] is the account and [hasValidCache]).
     */
    fun isVisibleOnlyUnblock(uid: String, channelUid: String?, canPost: Boolean?, banned: Boolean?, hasValidCache: Boolean): Boolean {
        if (uid.isBlank() || canPost == false || banned == false) return false
        return (canPost == true && banned == true) || (hasValidCache && channelUid == uid)
    }
}

/** The feed's list of channels the account can post to, handed to the posting holder's own-channel state. */
class ListStateUpdater(private val holder: PostingChannelsHolder?) : (List<StoryChannel>) -> Unit {
    override fun invoke(channels: List<StoryChannel>) {
        holder?.ownChannelsFlow?.value = channels
    }
}

/** Picks the cached story media of one account (its hashed id, as CacheIdentity holds it). */
class StoryCacheMatcher(private val accountHash: String, private val kind: Int) : (CacheIdentity) -> Boolean {
    override fun invoke(identity: CacheIdentity): Boolean = identity.accountHash == accountHash
}

/** Picks the cached media of a channel's stories that the server's list no longer holds. */
class StoryKeysTask(
    private val accountHash: String,
    private val channelHash: String,
    private val storyHashes: Set<String>,
    private val kind: Int,
) : (CacheIdentity) -> Boolean {
    override fun invoke(identity: CacheIdentity): Boolean =
        identity.accountHash == accountHash && identity.channelHash == channelHash && identity.storyHash !in storyHashes
}

/**
 * A channel's document ([kind] 0: it exists, and who owns it) or the account's entry in its
 * banned_users ([kind] 1) for the story feed; each snapshot updates the feed's maps under [lock] and
 * emits the feed again. The two constructors are the two orders in which the feed hands its maps.
 */
class UserProfileCallback private constructor(
    private val kind: Int,
    private val repo: StoryRepository,
    private val channel: StoryChannel,
    private val lock: Any,
    private val onStories: ListStateUpdater,
    private val producer: ProducerScope<List<ChannelStoryGroup>>,
    private val channels: ArrayList<StoryChannel>,
    private val owners: LinkedHashMap<String, String>,
    private val existing: LinkedHashSet<String>,
    private val notBanned: LinkedHashSet<String>,
    private val subscribed: LinkedHashSet<String>,
    private val failed: LinkedHashSet<String>,
    private val stories: LinkedHashMap<String, ArrayList<Story>>,
    private val ownChannels: LinkedHashMap<String, Boolean>,
    private val unbanned: LinkedHashMap<String, Boolean>,
) : SnapshotListener {
    /** The channel document's listener. */
    constructor(
        repo: StoryRepository, channel: StoryChannel, lock: Any, ownChannels: LinkedHashMap<String, Boolean>,
        existing: LinkedHashSet<String>, owners: LinkedHashMap<String, String>, onStories: ListStateUpdater,
        channels: ArrayList<StoryChannel>, unbanned: LinkedHashMap<String, Boolean>, producer: ProducerScope<List<ChannelStoryGroup>>,
        notBanned: LinkedHashSet<String>, subscribed: LinkedHashSet<String>, failed: LinkedHashSet<String>,
        stories: LinkedHashMap<String, ArrayList<Story>>,
    ) : this(0, repo, channel, lock, onStories, producer, channels, owners, existing, notBanned, subscribed, failed, stories, ownChannels, unbanned)

    /** The account's banned_users entry's listener. */
    constructor(
        repo: StoryRepository, channel: StoryChannel, lock: Any, unbanned: LinkedHashMap<String, Boolean>,
        notBanned: LinkedHashSet<String>, onStories: ListStateUpdater, channels: ArrayList<StoryChannel>,
        ownChannels: LinkedHashMap<String, Boolean>, producer: ProducerScope<List<ChannelStoryGroup>>,
        owners: LinkedHashMap<String, String>, existing: LinkedHashSet<String>, subscribed: LinkedHashSet<String>,
        failed: LinkedHashSet<String>, stories: LinkedHashMap<String, ArrayList<Story>>,
    ) : this(1, repo, channel, lock, onStories, producer, channels, owners, existing, notBanned, subscribed, failed, stories, ownChannels, unbanned)

    override fun onEvent(value: Any?, error: FirestoreException?) {
        val snapshot = value as DocumentSnapshot2?
        if (kind == 0 && (error?.code == ErrorCode.PERMISSION_DENIED || snapshot != null && !snapshot.state.isFromCache && snapshot.isMissing())) {
            CacheManager.removeChannel(repo.uid, channel.id)
        }
        // Only a server answer decides: a cached or pending snapshot leaves the channel as it was.
        val confirmed = error == null && snapshot != null && !snapshot.state.isFromCache && !snapshot.state.hasPendingWrites
        synchronized(lock) {
            if (kind == 0) {
                val exists = snapshot != null && !snapshot.isMissing()
                if (error == null && exists) existing.add(channel.id) else existing.remove(channel.id)
                snapshot?.getString("ownerId")?.let { owners[channel.id] = it } ?: owners.remove(channel.id)
                // The feed names the channel as its document does (a joined channel comes by id alone).
                val index = channels.indexOfFirst { it.id == channel.id }
                if (exists && index >= 0) {
                    val name = snapshot!!.getString("name")?.takeIf { it.isNotBlank() } ?: channels[index].name
                    val avatar = sequenceOf(snapshot.getString("avatarUrl"), snapshot.getString("avatarDataUrl")).firstOrNull { !it.isNullOrBlank() }
                    channels[index] = channels[index].copy(name = name, avatarUrl = avatar ?: channels[index].avatarUrl)
                }
                if (confirmed || error != null) ownChannels[channel.id] = exists && error == null && owners[channel.id] == repo.uid
            } else {
                val banned = snapshot != null && !snapshot.isMissing()
                if (error == null && !banned) notBanned.add(channel.id) else notBanned.remove(channel.id)
                if (confirmed || error != null) unbanned[channel.id] = error == null && !banned
            }
        }
        StoryFeedProducer.emitUnblockedStories(repo, onStories, lock, channels, ownChannels, unbanned)
        StoryFeedProducer.emitVisibleStories(repo, onStories, producer, lock, channels, owners, existing, notBanned, subscribed, failed, stories)
    }
}

/**
 * The feed's stories query keeps the expiry cutoff it was registered with: this emits the feed
 * again as each listed story expires, so that it leaves the feed on time.
 */
class StoryCacheCleanup(
    private val repo: StoryRepository,
    private val onStories: ListStateUpdater,
    private val producer: ProducerScope<List<ChannelStoryGroup>>,
    private val lock: Any,
    private val channels: ArrayList<StoryChannel>,
    private val owners: LinkedHashMap<String, String>,
    private val existing: LinkedHashSet<String>,
    private val notBanned: LinkedHashSet<String>,
    private val subscribed: LinkedHashSet<String>,
    private val failed: LinkedHashSet<String>,
    private val stories: LinkedHashMap<String, ArrayList<Story>>,
) {
    suspend operator fun invoke() {
        while (true) {
            val now = System.currentTimeMillis()
            val next = synchronized(lock) { stories.values.flatten().map { it.expiresAtMillis }.filter { it > now }.minOrNull() }
            // With nothing to expire, look again in a minute (a snapshot may have added stories).
            delay(((next ?: (now + 60_000L)) - now).coerceIn(1_000L, 60_000L))
            StoryFeedProducer.emitVisibleStories(repo, onStories, producer, lock, channels, owners, existing, notBanned, subscribed, failed, stories)
        }
    }
}

