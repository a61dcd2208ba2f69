package app.story

import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.IOException
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.OkHttpClient
import okhttp3.Request

/** The story repository under the name its screens, feed and jobs use. */
typealias ChannelStoryRepository = StoryRepository

/** A story's media placement (scale, rotation, offset, aspect ratio) as the repository names it. */
typealias StoryComposition = StoryMediaComposition

/** A story's author as the viewer shows them; the repository fills the profile fields from users/{uid}. */
data class StoryAuthor(
    val uid: String,
    val displayName: String = "",
    val username: String = "",
    val avatarUrl: String? = null,
)

/** A looked-up author profile, kept per uid by the repository. */
data class CachedProfile(val name: String, val username: String, val avatarUrl: String?)

/** The shapes of the ids and media addresses the story records may hold. */
object ValidationPatterns {
    /** Firestore ids as the app makes them: letters, digits, '-' and '_' (no path separators). */
    @JvmField val CHANNEL_ID = Regex("[A-Za-z0-9_-]{1,128}")
    @JvmField val STORY_ID = Regex("[A-Za-z0-9_-]{1,128}")
    val channelIdPattern: Regex get() = CHANNEL_ID
    val storyIdPattern: Regex get() = STORY_ID

    fun requireStoryIds(channelId: String, storyId: String) {
        if (!CHANNEL_ID.matches(channelId) || !STORY_ID.matches(storyId)) throw IOException("Invalid story.")
    }

    /** Only the story media address the repository builds for a channel and story counts as trusted. */
    fun isTrustedMediaUrl(url: String): Boolean {
        val segments = runCatching { URI(url).path }.getOrNull()?.split('/')?.filter { it.isNotEmpty() } ?: return false
        if (segments.size != 5 || segments[0] != "channels" || segments[2] != "stories" || segments[4] != "media") return false
        if (!CHANNEL_ID.matches(segments[1]) || !STORY_ID.matches(segments[3])) return false
        return url == StoryRepository.mediaUrl(segments[1], segments[3])
    }
}

/** Who may publish stories, what media a story may carry, and when a failed upload's media is removed. */
object StoryRules {
    /** Gallery saves and uploads are capped at 100 MiB, as the upload body checks. */
    const val MAX_MEDIA_BYTES = 100L * 1024 * 1024

    fun canPublish(uid: String, ownerUid: String?): Boolean = uid.isNotBlank() && uid == ownerUid

    /** The message to show when the media cannot be a story, else null. */
    fun mediaValidationError(sizeBytes: Long, durationMillis: Long, mimeType: String): String? = when {
        !mimeType.startsWith("image/") && !mimeType.startsWith("video/") -> "Stories can only be photos or videos."
        sizeBytes <= 0L -> "The selected media is empty."
        sizeBytes > MAX_MEDIA_BYTES -> "Stories can be up to 100 MB."
        mimeType.startsWith("video/") && durationMillis <= 0L -> "The video length could not be read."
        else -> null
    }

    /**
     * The uploaded media is deleted only when no record can point at it: the record write never
     * started, or the server says the record does not exist.
     */
    fun shouldRollback(recordWriteStarted: Boolean, recordWriteFailed: Boolean, recordExists: Boolean?): Boolean =
        !recordWriteStarted || recordExists == false
}

/** Channel posting rights as the story repository checks them. */
object ChatOwner {
    /** The owner may post, and an admin unless a flag forbids it; a banned account never. */
    fun canPost(uid: String, ownerUid: String?, adminUid: String?, adminMayPost: Boolean?, bannedUids: Collection<String>): Boolean {
        if (uid.isBlank() || uid in bannedUids) return false
        return uid == ownerUid || (uid == adminUid && adminMayPost != false)
    }

    /** The record write started and the read-back could not tell whether it landed. */
    fun isUploadOutcomeUnknown(recordWriteStarted: Boolean, recordWriteFailed: Boolean, recordExists: Boolean?): Boolean =
        recordWriteStarted && recordExists == null
}

/** The upload finished but whether its record landed is unknown; [storyId] names the story to look for later. */
class StoryUploadPendingException(val storyId: String, cause: Throwable?) :
    IOException("Your story is still being published. Check again in a moment.", cause)

/** Story cache keys: ids are stored hashed (SHA-256 hex), never as they are. */
object StoryCacheKeys {
    fun encode(value: String): String = sha256Hex(value)
    fun hash(value: String): String = sha256Hex(value)
    /** An account's key in the story media cache (CacheIdentity.accountHash). */
    fun forAccount(uid: String): String = sha256Hex(uid)

    /** A query part's name ("Name=value" -> "name"), as the media key's URL normalizing compares it. */
    fun paramName(part: String): String = part.substringBefore('=').lowercase(java.util.Locale.ROOT)

    /**
     * Query parameters that change between fetches of the same media (signatures, tokens, expiry stamps) and so
     * stay out of the media key. GUESS: the usual signed-URL parameter names; the first commit's list is in no file.
     */
    val volatileParams: Set<String> = setOf(
        "token", "x-amz-algorithm", "x-amz-credential", "x-amz-date", "x-amz-expires", "x-amz-security-token",
        "x-amz-signature", "x-amz-signedheaders", "x-goog-algorithm", "x-goog-credential", "x-goog-date",
        "x-goog-expires", "x-goog-signature", "x-goog-signedheaders",
    )

    /** A key's identity still valid for the signed-in account at [now] (CacheManager's isValidIdentity). */
    fun isValid(request: CacheIdentity, uid: String?, now: Long): Boolean = isValidIdentity(request, uid, now)
}

/**
 * Downloaded story media, per account, channel and story (cache/story_media/<hashes>/media): a
 * story is fetched once with its request headers and purged when it is deleted, expired or denied.
 */
object StoryCacheStore {
    val lock = Any()

    /** Where one story's media is kept, under the cache folder. */
    class Entry(val path: String)

    /** The cache root under [context]'s (the application's) cache dir. */
    private fun rootOf(context: Context) = File(context.cacheDir, "story_media")

    private val client by lazy { OkHttpClient() }

    fun entryFor(account: String, channel: String, story: String): Entry = Entry("$account/$channel/$story")

    /** Also the first commit's purge of the story's played copy (CacheManager.removeStory). */
    fun purge(uid: String, channelId: String, storyId: String) {
        CacheManager.removeStory(uid, channelId, storyId)
        // The running application's (ActivityThread.currentApplication()): purges come with no context.
        val base = runCatching {
            rootOf(Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context)
        }.getOrNull() ?: return
        synchronized(lock) {
            File(base, entryFor(StoryCacheKeys.encode(uid), StoryCacheKeys.encode(channelId), StoryCacheKeys.encode(storyId)).path).deleteRecursively()
        }
    }

    /** The media file of [story]: the cached copy when complete, else downloaded now with [headers]. */
    fun download(context: Context, uid: String, story: ChannelStory, headers: Map<String, String>, entry: Entry): File {
        val base = rootOf(context)
        val directory = File(base, entry.path)
        val media = File(directory, "media")
        if (media.isFile && (story.sizeBytes <= 0L || media.length() == story.sizeBytes)) return media
        synchronized(lock) { directory.mkdirs() }
        val partial = File(directory, "media.part")
        val request = Request.Builder().url(story.mediaUrl).apply { headers.forEach { (k, v) -> header(k, v) } }.build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("This story is unavailable (HTTP ${response.code}).")
            val body = response.body ?: throw IOException("This story is unavailable.")
            partial.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
        }
        if (story.sizeBytes > 0L && partial.length() != story.sizeBytes) {
            partial.delete()
            throw IOException("The story download was incomplete.")
        }
        if (!partial.renameTo(media)) throw IOException("Could not keep this story.")
        return media
    }
}

/** A story's placement as the story record stores it (channels/{id}/stories/{id}.composition). */
object StoryCompositionCodec {
    /** The placement as numbers, or null when any value is not finite or out of its range. */
    fun toFirestore(value: StoryComposition): Map<String, Double>? = TransformCodec.transformToMap(value)

    /** The stored placement, or null when the map is not exactly the five numbers in range. */
    fun fromFirestore(raw: Any?): StoryComposition? = TransformCodec.parseTransform(raw)
}

/** Reads what a story upload declares about its media: type, size, and for videos length and size as shown. */
object StoryMediaProcessor {
    fun loadMetadata(context: Context, uri: Uri): StoryMediaMetadata {
        val resolver = context.contentResolver
        val mimeType = resolver.getType(uri)?.substringBefore(';')?.trim().orEmpty()
        val sizeBytes = resolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } ?: resolver.openAssetFileDescriptor(uri, "r")?.use { it.length }?.takeIf { it >= 0L } ?: 0L
        if (mimeType.startsWith("video/")) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, uri)
                fun read(key: Int) = retriever.extractMetadata(key)?.toLongOrNull() ?: 0L
                val rotation = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
                val w = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
                val h = read(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
                val turned = rotation % 180L == 90L
                return StoryMediaMetadata(mimeType, sizeBytes, read(MediaMetadataRetriever.METADATA_KEY_DURATION),
                    if (turned) h else w, if (turned) w else h)
            } catch (e: RuntimeException) {
                throw IOException("The selected video could not be read.", e)
            } finally {
                retriever.release()
            }
        }
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        val rotation = runCatching { resolver.openInputStream(uri)?.use { ExifInterface(it).rotationDegrees } }.getOrNull() ?: 0
        val turned = rotation % 180 == 90
        val w = bounds.outWidth.coerceAtLeast(0)
        val h = bounds.outHeight.coerceAtLeast(0)
        return StoryMediaMetadata(mimeType, sizeBytes, 0L, if (turned) h else w, if (turned) w else h)
    }
}

/**
 * Upload progress of a story's media: the repository gives the fraction sent; the upload body
 * reports bytes sent of the total.
 */
fun interface UploadProgress {
    fun onProgress(fraction: Float)

    operator fun invoke(sentBytes: Long, totalBytes: Long) =
        onProgress(if (totalBytes > 0L) (sentBytes.toFloat() / totalBytes).coerceIn(0f, 1f) else 0f)
}

/**
 * Re-reads [story]'s record from the server: throws when it was deleted or expired (and drops its
 * cached media then), as resolveStoryMedia checks.
 */
suspend fun StoryRepository.refreshStory(story: ChannelStory) {
    resolveStoryMedia(story.mediaUrl)
}

/**
 * LoadTask's name for deleteStoryMedia: the DELETE of a story's media with the account's bearer token,
 * sent with the story and channel ids only (LoadTask holds the repository and the story, as the block
 * that deleteStory runs under NonCancellable does).
 */
suspend fun StoryRepository.requestWithBearer(storyId: String, channelId: String) = deleteStoryMedia(channelId, storyId)

/** LoadTask's name for refreshStory: re-reads [story]'s record from the server. */
suspend fun StoryRepository.fetchStory(story: ChannelStory) = refreshStory(story)

/**
 * The story feed of [channels] (the home's subscribed channels) and the account's own: each
 * channel with its unexpired stories, while the account may see them (StoryFeedProducer). The
 * channels the account can post to go to [postingChannels]. Its listeners go when collection ends.
 */
fun StoryRepository.storyFeed(channels: List<StoryChannel>, postingChannels: PostingChannelsHolder?): Flow<List<ChannelStoryGroup>> =
    callbackFlow {
        with(StoryFeedProducer) { produceStoryFeed(this@storyFeed, ListStateUpdater(postingChannels), channels) {} }
    }.flowOn(Dispatchers.IO)

/** Who viewed [story], with their profiles, as the views come (ViewCountProducer); empty for anyone but its account. */
@Suppress("UNCHECKED_CAST")
fun StoryRepository.storyViewers(story: ChannelStory): Flow<List<ChannelStoryView>> =
    callbackFlow { ViewCountProducer(this@storyViewers, story, this).produce(this as kotlinx.coroutines.channels.ProducerScope<List<Any>>) }
