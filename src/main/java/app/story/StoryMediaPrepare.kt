package app.story

import android.net.Uri
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The eviction test ActionSuspendLambda kind 1 runs before it opens a story's cache entry. Kind 1: every other
 * entry of the same account, channel and story (an earlier version of the media, another expiry); the entry being
 * opened stays. GUESS: no file shows the test; this is the plain reading of evicting before a fresh lease.
 */
class StoryCacheFilter(private val request: CacheIdentity, private val kind: Int) : (CacheIdentity) -> Boolean {
    override fun invoke(identity: CacheIdentity): Boolean = when (kind) {
        1 -> identity.accountHash == request.accountHash && identity.channelHash == request.channelHash &&
            identity.storyHash == request.storyHash && identity.key != request.key
        else -> throw UnsupportedOperationException("StoryCacheFilter kind $kind")
    }
}

/**
 * A story's media as ActionSuspendLambda kind 1 prepares it for the player: its uri and type, the leased data
 * source factory that reads it through the story cache, and the per-key decode directory. (The build's
 * StoryMediaSource takes a StoryMediaData: another class of that name.)
 */
class StoryMediaSource2(
    @JvmField val uri: Uri,
    @JvmField val mimeType: String,
    @JvmField val dataSourceFactory: androidx.media3.datasource.DataSource.Factory,
    @JvmField val directory: File,
)

/** What ActionSuspendLambda kind 1 hands back: the cache key, the media source and its data source factory. */
class PreparedStoryMedia(
    @JvmField val key: String,
    @JvmField val source: StoryMediaSource2,
    @JvmField val dataSourceFactory: androidx.media3.datasource.DataSource.Factory,
)

/** Prepares a story's media (ActionSuspendLambda kind 0 awaits it under a 20 s timeout). */
fun interface StoryMediaLoader {
    suspend fun load(story: Story): PreparedStoryMedia
}

/** The block kind 0 runs under withTimeout: kind 1 = [loader] prepares [story]. */
class StoryLoadTask(
    private val loader: StoryMediaLoader,
    private val story: Story,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        1 -> loader.load(story)
        else -> throw UnsupportedOperationException("StoryLoadTask kind $kind")
    }
}

/** Told whether a join request was approved (ActionSuspendLambda's last kind). */
fun interface ChannelJoinCallback {
    fun invoke(approved: Boolean)
}

/** Kind 5: the same as chat.PrependMessages for a page loaded before message [id]. */
class MessageListUpdater(private val messages: x2.c1_2<Any?>, private val id: String, private val kind: Int) :
    (List<chat.Message>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(page: List<chat.Message>) {
        if (kind != 5) throw UnsupportedOperationException("MessageListUpdater kind $kind")
        val current = messages.value as List<chat.Message>
        messages.value = page.filter { it.id != id && current.none { old -> old.id == it.id } } + current
    }
}
