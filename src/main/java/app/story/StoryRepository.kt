/*
 * Backs channel stories. It chooses which channels appear in the story feed, checks publish and
 * manage rights against Firestore documents read from the server, and resolves author profiles
 * through a cache kept per instance. An upload streams the media over OkHttp to the story media
 * server, then writes the Firestore record. If a later step fails, the record is read again to
 * learn whether it was committed, before the media is deleted or a pending error is raised. Reads
 * and deletes pass through resolveStoryMedia, which checks the record before handing back a
 * bearer-token header, and StoryCacheStore keeps the local copies.
 */
package app.story

import android.Manifest
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import app.firestore.SetOptions
import com.google.firebase.firestore.Source
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Date
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import m2.ApiClientOptions
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Bound to the account signed in at construction: uid, options and prefs are all derived from that
 * uid once, so they never follow a later account switch, and operations compare the uid with the
 * current user instead.
 */
class StoryRepository(context: Context) : app.core.SyncRepository {
    /**
     * Holds the application context, which outlives any Activity passed in.
     */
    private val appContext = context.applicationContext
    val auth = FirebaseAuth.getInstance()
    val firestore = FirebaseFirestore.getInstance()
    /**
     * Captured once; requireSignedIn compares it with the live Firebase user to detect a later
     * sign-out or switch.
     */
    @JvmField val uid = auth.currentUser?.uid.orEmpty()
    val options = ApiClientOptions(appContext, uid)
    /**
     * Preferences file whose name embeds the uid, so each account gets its own file.
     */
    val prefs = appContext.getSharedPreferences("channel_story_seen_$uid", Context.MODE_PRIVATE)
    /**
     * Progress callbacks are posted here so callers receive them on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Profiles filled by resolveAuthor, keyed by uid; nothing in this class evicts or expires
     * entries, and every access locks on the map itself.
     */
    private val profileCache = LinkedHashMap<String, CachedProfile>()

    /**
     * Given channels come before owned ones, and distinctBy keeps the first occurrence: with given
     * [a(canPost=false)] and owned [a(canPost=true)], the result holds a with canPost=false.
     */
    fun getStoryChannels(channels: List<StoryChannel>): List<StoryChannel> {
        return (channels + ownedStoryChannels(channels))
            .filter { ValidationPatterns.CHANNEL_ID.matches(it.id) }
            .distinctBy { it.id }
    }

    /** The feed's channels: the given ones and the account's own (getStoryChannels), each once. */
    fun filterStoryChannels(channels: List<StoryChannel>): ArrayList<StoryChannel> = ArrayList(getStoryChannels(channels))

    /**
     * Returns nothing unless the captured uid is non-blank and still the current user. Otherwise
     * it joins the given channels with the fetched owned ones, validates and dedupes them, and
     * keeps those ChatOwner.canPost accepts. Survivors are copied with canPost = true;
     * fetchBannedUids runs once for each channel still in the list.
     */
    fun ownedStoryChannels(channels: List<StoryChannel>): List<StoryChannel> {
        if (uid.isBlank() || auth.currentUser?.uid != uid) return emptyList()
        val ownedChannels = options.fetchOwnedChannels()
        return (channels + ownedChannels)
            .filter { ValidationPatterns.CHANNEL_ID.matches(it.id) }
            .distinctBy { it.id }
            .filter { channel ->
                val ownerUid = if (ownedChannels.any { it.id == channel.id }) uid else null
                ChatOwner.canPost(uid, ownerUid, null, null, options.fetchBannedUids(channel.id))
            }
            .map { it.copy(canPost = true) }
    }

    /** One viewer of a story (MediaFetchProducer's lookups) with the viewer's profile: name, username and photo. */
    override suspend fun fetch(request: Any): Any? {
        // The unchecked cast throws ClassCastException for any other request type.
        val view = request as ChannelStoryView
        val author = resolveAuthor(StoryAuthor(view.viewerUid))
        return view.copy(displayName = author.displayName, username = author.username, avatarUrl = author.avatarUrl)
    }

    /**
     * Fills the author from the cache, or else from users/{uid}; any failure while reading or
     * parsing returns the author unchanged and caches nothing.
     */
    suspend fun resolveAuthor(author: StoryAuthor): StoryAuthor {
        // A hit skips Firestore entirely, so profile edits made after the first load are not seen
        // by this instance.
        val cached = synchronized(profileCache) { profileCache[author.uid] }
        if (cached != null) {
            return author.copy(displayName = cached.name, username = cached.username, avatarUrl = cached.avatarUrl)
        }
        return runCatching {
            val snapshot = firestore.collection("users").document(author.uid).get().await()
            val firstName = snapshot.getString("firstName").orEmpty().trim()
            val lastName = snapshot.getString("lastName").orEmpty().trim()
            // Blank parts are skipped before joining, e.g. firstName "Ana" and a blank lastName
            // give "Ana" with no trailing space.
            var name = listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" ")
            // removePrefix strips a single leading @, e.g. "@ana" becomes "ana".
            val username = snapshot.getString("username").orEmpty().trim().removePrefix("@")
            val displayName = snapshot.getString("displayName").orEmpty().trim()
            // Name order: displayName first, then the joined first and last name, then the
            // username, then a fixed placeholder.
            if (displayName.isNotBlank()) name = displayName
            if (name.isBlank()) name = username
            if (name.isBlank()) name = "Lumora user"
            // profileImageUrl wins; avatarUrl is used only when the first is null or blank, and
            // both missing give null.
            val avatarUrl = sequenceOf(snapshot.getString("profileImageUrl"), snapshot.getString("avatarUrl"))
                .firstOrNull { !it.isNullOrBlank() }
            val profile = CachedProfile(name, username, avatarUrl)
            // Only a fully parsed profile is cached, and it is stored before the author is
            // returned.
            synchronized(profileCache) { profileCache[author.uid] = profile }
            author.copy(displayName = name, username = username, avatarUrl = avatarUrl)
        }.getOrDefault(author)
    }

    /**
     * Throws IOException unless the account is signed in, the id is valid, the user has no
     * banned_users entry, the channel exists and StoryRules.canPublish accepts the uid against
     * ownerId. Source.SERVER forces a network read, so Firestore's local cache is never used for
     * these checks.
     */
    suspend fun checkPublishAccess(channelId: String) {
        requireSignedIn()
        if (!ValidationPatterns.CHANNEL_ID.matches(channelId)) throw IOException("Invalid channel.")
        val ref = firestore.collection("channels").document(channelId)
        // The ban check runs before the channel read, and a ban and a missing channel give the
        // same message.
        if (ref.collection("banned_users").document(uid).get(Source.SERVER).await().exists()) {
            throw IOException("This channel is unavailable.")
        }
        val channel = ref.get(Source.SERVER).await()
        if (!channel.exists()) throw IOException("This channel is unavailable.")
        if (!StoryRules.canPublish(uid, channel.getString("ownerId"))) {
            throw IOException("Only this channel's owner can publish stories.")
        }
        // Checked again because the user may have signed out while the awaits above were
        // suspended.
        requireSignedIn()
    }

    /**
     * Passes for the channel owner, or for a non-owner who has an admins/{uid} document; the owner
     * skips the admins read.
     */
    suspend fun checkManageAccess(channelId: String) {
        requireSignedIn()
        if (!ValidationPatterns.CHANNEL_ID.matches(channelId)) throw IOException("Invalid channel.")
        val ref = firestore.collection("channels").document(channelId)
        if (ref.collection("banned_users").document(uid).get(Source.SERVER).await().exists()) {
            throw IOException("This channel is unavailable.")
        }
        val channel = ref.get(Source.SERVER).await()
        if (!channel.exists()) throw IOException("This channel is unavailable.")
        val ownerUid = channel.getString("ownerId")
        val isAdmin = if (uid == ownerUid) {
            false
        } else {
            ref.collection("admins").document(uid).get(Source.SERVER).await().exists()
        }
        if (uid.isBlank() || (uid != ownerUid && !isAdmin)) {
            throw IOException("Only this channel's admins can manage stories.")
        }
    }

    /**
     * Throws when the uid was blank at construction or the current Firebase user differs from it,
     * including after sign-out.
     */
    fun requireSignedIn() {
        if (uid.isNotBlank() && auth.currentUser?.uid == uid) return
        throw IOException("Sign in again to use channel stories.")
    }

    /**
     * getIdToken(false) does not force a refresh, so a cached token may be returned; a missing or
     * blank token throws IOException.
     */
    private suspend fun token(): String {
        requireSignedIn()
        val result = auth.currentUser?.getIdToken(false)?.await()
        val token = result?.token?.takeIf { it.isNotBlank() }
        if (token != null) {
            requireSignedIn()
            return token
        }
        throw IOException("The sign-in token is unavailable.")
    }

    // Validates a media address against its Firestore record and returns the record with request headers.
    suspend fun resolveStoryMedia(mediaUrl: String): Pair<ChannelStory, Map<String, String>> {
        // Checked before the URL is parsed or Firestore is read.
        if (!ValidationPatterns.isTrustedMediaUrl(mediaUrl)) {
            throw IOException("This story uses an untrusted media address.")
        }
        requireSignedIn()
        // Relies on the shape mediaUrl builds: "/channels/c1/stories/s1/media" splits to
        // [channels, c1, stories, s1, media], so index 1 is the channel and index 3 the story.
        val segments = URI(mediaUrl).path.split('/').filter { it.isNotEmpty() }
        val snapshot = try {
            firestore.collection("channels")
                .document(segments[1])
                .collection("stories")
                .document(segments[3])
                .get(Source.SERVER).await()
        } catch (error: FirebaseFirestoreException) {
            // A denied read is treated as lost access: the local copy is purged, then the error is
            // rethrown.
            if (error.code == FirebaseFirestoreException.Code.PERMISSION_DENIED) {
                StoryCacheStore.purge(uid, segments[1], segments[3])
            }
            throw error
        }
        val story = parseStory(snapshot, segments[1])
        // Expiry is compared with the device clock, and an expiry equal to now already counts as
        // expired.
        if (story == null || story.expiresAtMillis <= System.currentTimeMillis()) {
            StoryCacheStore.purge(uid, segments[1], segments[3])
            throw IOException("This story is no longer available.")
        }
        // The token is fetched last, only after the record checks pass.
        return story to mapOf("Authorization" to "Bearer ${token()}")
    }

    suspend fun storyMediaHeaders(mediaUrl: String): Map<String, String> = resolveStoryMedia(mediaUrl).second

    /**
     * Takes the cache entry under the store's lock, then resolves the record again and refuses
     * when its id, channel, media key, MIME type or size differ from the caller's copy, purging
     * the local copy. The download runs on the IO dispatcher with the fresh record and bearer
     * header.
     */
    suspend fun loadStoryMedia(story: ChannelStory): File {
        val entry = synchronized(StoryCacheStore.lock) {
            StoryCacheStore.entryFor(
                StoryCacheKeys.encode(uid),
                StoryCacheKeys.encode(story.channelId),
                StoryCacheKeys.encode(story.id)
            )
        }
        val (resolved, headers) = resolveStoryMedia(story.mediaUrl)
        if (resolved.id != story.id || resolved.channelId != story.channelId || resolved.mediaKey != story.mediaKey ||
            resolved.mimeType != story.mimeType || resolved.sizeBytes != story.sizeBytes
        ) {
            StoryCacheStore.purge(uid, story.channelId, story.id)
            throw IOException("This story has changed. Please open it again.")
        }
        requireSignedIn()
        return withContext(Dispatchers.IO) {
            StoryCacheStore.download(appContext, uid, resolved, headers, entry)
        }
    }

    /**
     * Only owners and admins may save, and expired stories are refused. WRITE_EXTERNAL_STORAGE is
     * checked only below Android 10 (Q).
     */
    suspend fun saveStoryToGallery(context: Context, story: ChannelStory) {
        checkManageAccess(story.channelId)
        if (story.expiresAtMillis <= System.currentTimeMillis()) throw IOException("This story has expired.")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            throw IOException("Allow photo storage access before saving this story.")
        }
        // resolveStoryMedia validates the URL and record again and supplies the bearer token used
        // below.
        val headers = storyMediaHeaders(story.mediaUrl)
        val request = Request.Builder()
            .url(story.mediaUrl)
            .header("Authorization", headers.getValue("Authorization"))
            .get()
            .build()
        val resolver = context.applicationContext.contentResolver
        var outputUri: Uri? = null
        try {
            // The handler runs on OkHttp's callback thread inside execute, so the whole copy
            // happens there, not on the coroutine's dispatcher.
            execute<Unit>(request) { _, response ->
                response.use { finished ->
                    if (!finished.isSuccessful) throw IOException("This story is unavailable offline.")
                    val body = finished.body ?: throw IOException("This story is unavailable offline.")
                    // Content-Type parameters are dropped, e.g. "image/jpeg; charset=x" becomes
                    // "image/jpeg"; a missing or blank header falls back to the story's stored
                    // type.
                    val mimeType = body.contentType()?.toString()?.substringBefore(';')
                        .orEmpty()
                        .ifBlank { story.mimeType }
                    if (!mimeType.startsWith("image/") && !mimeType.startsWith("video/")) {
                        throw IOException("This story media type is not supported.")
                    }
                    val isVideo = mimeType.startsWith("video/")
                    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (isVideo) MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                        else MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
                    } else if (isVideo) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    val stamp = System.currentTimeMillis()
                    // Image or video types not listed get no extension, e.g. "image/gif" yields a
                    // file name with no suffix.
                    val extension = when (mimeType) {
                        "image/png" -> ".png"
                        "image/webp" -> ".webp"
                        "image/heic" -> ".heic"
                        "video/webm" -> ".webm"
                        "video/quicktime" -> ".mov"
                        "video/mp4" -> ".mp4"
                        "image/jpeg" -> ".jpg"
                        else -> ""
                    }
                    val type = mimeType.substringBefore('/').uppercase()
                    // For video/mp4 the name carries VIDEO, the millisecond stamp and ".mp4".
                    val fileName = "LUMORA_STORY_${type}_$stamp$extension"
                    val target = resolver.insert(collection, ContentValues().apply {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // On Q and later the file is placed by relative path and flagged
                            // pending, which keeps it hidden from other apps until the copy ends.
                            put(MediaStore.MediaColumns.RELATIVE_PATH, "${Environment.DIRECTORY_PICTURES}/Lumora/Stories")
                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                            put(MediaStore.MediaColumns.IS_PENDING, 1)
                        } else {
                            // Below Q the absolute path goes in the DATA column, so the directory
                            // is created first.
                            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Lumora/Stories")
                            directory.mkdirs()
                            put(MediaStore.MediaColumns.DATA, File(directory, fileName).absolutePath)
                            put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        }
                        put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    }) ?: throw IOException("Could not create the gallery file.")
                    // Recorded before the copy so the catch below can delete a half-written entry.
                    outputUri = target
                    resolver.openOutputStream(target)?.use { destination ->
                        body.byteStream().copyTo(destination)
                    } ?: throw IOException("Could not open the gallery file.")
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Clearing IS_PENDING publishes the file, and this happens only after a
                        // complete copy.
                        resolver.update(target, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
                    }
                }
            }
        } catch (error: Throwable) {
            // Any failure, cancellation included, removes the partial entry; a delete error is
            // swallowed so the original error is the one rethrown.
            outputUri?.let { runCatching { resolver.delete(it, null, null) } }
            throw error
        }
    }

    /**
     * Returns silently for invalid ids, expired stories and the caller's own stories, and throws
     * only when signed out. The transaction writes views/{uid} only if it is absent, so viewedAt
     * keeps the first view's server time and repeat views write nothing.
     */
    suspend fun markStoryViewed(story: ChannelStory) {
        requireSignedIn()
        if (!ValidationPatterns.CHANNEL_ID.matches(story.channelId) || !ValidationPatterns.STORY_ID.matches(story.id)) return
        if (story.expiresAtMillis <= System.currentTimeMillis()) return
        if (story.authorUid == uid) return
        val viewRef = firestore.collection("channels")
            .document(story.channelId)
            .collection("stories")
            .document(story.id)
            .collection("views")
            .document(uid)
        firestore.runTransaction { transaction ->
            if (!transaction.get(viewRef).exists()) {
                transaction.set(viewRef, mapOf("viewerUid" to uid, "viewedAt" to FieldValue.serverTimestamp()))
            }
        }.await()
        requireSignedIn()
    }

    // True when the stored record is the one this account just uploaded for the story.
    fun isCommittedRecord(snapshot: DocumentSnapshot, story: ChannelStory): Boolean {
        // The record must exist, belong to the same channel and be published before the ids are
        // compared.
        if (!snapshot.exists() || snapshot.getString("channelId") != story.channelId || snapshot.getString("status") != "published") {
            return false
        }
        val id = snapshot.getString("id")
        val authorUid = snapshot.getString("authorUid")
        val mediaKey = snapshot.getString("mediaKey")
        // All three values must be non-blank, so two empty strings never count as a match.
        return story.id.isNotBlank() && uid.isNotBlank() && story.mediaKey.isNotBlank() &&
            id == story.id && authorUid == uid && mediaKey == story.mediaKey
    }

    /**
     * Validates the composition, publish rights, caption and media metadata, then PUTs the media
     * under a new story id and checks the server's reply. Only then is the record built and
     * written through StoryPublishCoroutine. Progress runs from 0 to 1 on the main thread; the
     * catch decides whether the upload is reported, rolled back or raised as pending.
     */
    suspend fun uploadStory(
        context: Context,
        channelId: String,
        uri: Uri,
        caption: String,
        composition: StoryComposition?,
        progress: (Float) -> Unit
    ): ChannelStory {
        // The composition is encoded before any network work, so a bad placement fails early.
        val compositionMap = if (composition != null) {
            StoryCompositionCodec.toFirestore(composition)
                ?: throw IOException("This story placement is invalid. Please adjust the media again.")
        } else {
            null
        }
        checkPublishAccess(channelId)
        val normalizedCaption = caption.trim()
        // Length is counted after trimming, e.g. 1,000 characters with surrounding spaces still
        // passes.
        if (normalizedCaption.length > 1_000) throw IOException("Story captions can contain up to 1,000 characters.")
        val metadata = withContext(Dispatchers.IO) { StoryMediaProcessor.loadMetadata(context, uri) }
        StoryRules.mediaValidationError(metadata.sizeBytes, metadata.durationMillis, metadata.mimeType)?.let { throw IOException(it) }
        // One random UUID names the story in both the media URL and the Firestore document path.
        val storyId = UUID.randomUUID().toString()
        val url = mediaUrl(channelId, storyId)
        // Set to false in the outer finally, so progress posts still queued on the handler after
        // return are dropped.
        val active = AtomicBoolean(true)
        // Outcome flags read by the catch: whether the record write started, committed, or
        // definitely failed.
        var recordCommitted = false
        var recordWriteStarted = false
        var recordWriteFailed = false
        val record = firestore.collection("channels").document(channelId).collection("stories").document(storyId)
        handler.post { if (active.get()) progress(0f) }
        var uploadedStory: ChannelStory? = null
        try {
            try {
                val body = MediaUploadBody(context.applicationContext, uri, metadata) { value ->
                    handler.post { if (active.get()) progress(value) }
                }
                val request = Request.Builder()
                    .url(url)
                    .header("Authorization", "Bearer ${token()}")
                    .header("X-File-Size", metadata.sizeBytes.toString())
                    .put(body)
                    .build()
                val response = execute(request, jsonResponse)
                val mediaUrl = response.getString("url")
                val mediaKey = response.getString("key")
                val expires = response.getLong("expiresAtMillis")
                // The reply must match the request: the same URL, a trusted URL, a non-blank key,
                // the same size and MIME type, and an expiry still in the future.
                if (mediaUrl != url || !ValidationPatterns.isTrustedMediaUrl(mediaUrl) || mediaKey.isBlank() ||
                    response.getLong("sizeBytes") != metadata.sizeBytes ||
                    response.getString("mimeType") != metadata.mimeType ||
                    expires <= System.currentTimeMillis()
                ) {
                    throw IOException("The story upload returned invalid media details.")
                }
                requireSignedIn()
                val data = mutableMapOf<String, Any>(
                    "id" to storyId,
                    "channelId" to channelId,
                    "authorUid" to uid,
                    "mediaUrl" to mediaUrl,
                    "mediaKey" to mediaKey,
                    "mimeType" to metadata.mimeType,
                    "sizeBytes" to metadata.sizeBytes,
                    "caption" to normalizedCaption,
                    "createdAt" to FieldValue.serverTimestamp(),
                    "expiresAt" to Timestamp(Date(expires)),
                    "status" to "published",
                    "durationMs" to metadata.durationMillis
                )
                if (metadata.width > 0) data["width"] = metadata.width
                if (metadata.height > 0) data["height"] = metadata.height
                if (compositionMap != null) data["composition"] = compositionMap
                // Derived as 24 hours (86,400,000 ms) before the server's expiry, e.g. an expiry
                // of 90,000,000 gives 3,600,000; the stored record gets a server timestamp
                // instead.
                val createdAt = expires - 86_400_000L
                val story = ChannelStory(
                    id = storyId,
                    channelId = channelId,
                    mediaUrl = mediaUrl,
                    mediaKey = mediaKey,
                    mimeType = metadata.mimeType,
                    caption = normalizedCaption,
                    createdAtMillis = createdAt,
                    expiresAtMillis = expires,
                    durationMillis = metadata.durationMillis,
                    width = metadata.width,
                    height = metadata.height,
                    sizeBytes = metadata.sizeBytes,
                    composition = composition,
                    authorUid = uid
                )
                uploadedStory = story
                // Last cancellation point before the write, and publish rights are checked again
                // just before committing.
                coroutineContext.ensureActive()
                checkPublishAccess(channelId)
                // Once started, the write runs to completion despite cancellation, so the flags
                // describe what really happened. The write is the first commit's StoryPublishCoroutine: a
                // transaction that creates the record only where no other story holds its id, awaited up to 20 s;
                // a write still running when the wait stops is neither committed nor failed (its outcome unknown).
                val started = Ref.BooleanRef()
                val committed = Ref.BooleanRef()
                val incomplete = Ref.BooleanRef()
                try {
                    withContext(NonCancellable) {
                        StoryPublishCoroutine(started, this@StoryRepository, committed, incomplete, record, story, data).invoke(this)
                    }
                } finally {
                    recordWriteStarted = started.element
                    recordCommitted = committed.element
                    // For example, started=true, committed=false, incomplete=true gives
                    // failed=false, an unknown outcome rather than a failure.
                    recordWriteFailed = started.element && !committed.element && !incomplete.element
                }
                // Delivered directly on the main thread rather than posted, so it arrives before
                // the method returns.
                withContext(Dispatchers.Main.immediate) { progress(1f) }
                return story
            } catch (error: Throwable) {
                // A committed record is never rolled back, and the error is rethrown as it is.
                if (recordCommitted) throw error
                var existing: DocumentSnapshot? = null
                if (recordWriteStarted) {
                    // The record is read again from the server, without cancellation, to learn
                    // whether the write landed; a failed read leaves existing null.
                    existing = withContext(NonCancellable + Dispatchers.IO) {
                        runCatching { record.get(Source.SERVER).await() }.getOrNull()
                    }
                    val story = uploadedStory
                    if (story != null && existing != null && isCommittedRecord(existing, story)) {
                        recordCommitted = true
                        // If the record landed but the caller was cancelled, the cancellation is
                        // still rethrown, though rollback is then skipped.
                        if (error !is CancellationException) {
                            withContext(Dispatchers.Main.immediate) { progress(1f) }
                            return story
                        }
                    }
                }
                // Media is deleted only when the record is not known to be committed and
                // StoryRules.shouldRollback agrees, given the flags and whether the document
                // exists; delete errors are ignored.
                if (!recordCommitted && StoryRules.shouldRollback(recordWriteStarted, recordWriteFailed, existing?.exists())) {
                    withContext(NonCancellable + Dispatchers.IO) {
                        runCatching { deleteStoryMedia(channelId, storyId) }
                    }
                }
                // When ChatOwner reports the outcome unknown, callers get
                // StoryUploadPendingException carrying the story id instead of the raw error;
                // cancellation is never wrapped.
                if (!recordCommitted && error !is CancellationException &&
                    ChatOwner.isUploadOutcomeUnknown(recordWriteStarted, recordWriteFailed, existing?.exists())
                ) {
                    throw StoryUploadPendingException(storyId, error)
                }
                throw error
            }
        } finally {
            active.set(false)
        }
    }

    /**
     * Requires publish rights, and the viewer must be non-blank and not the caller; the entry is
     * keyed by the viewer's uid under story_hidden_viewers.
     */
    suspend fun hideStory(channelId: String, viewerUid: String) {
        checkPublishAccess(channelId)
        if (viewerUid.isBlank() || viewerUid == uid) throw IOException("Invalid story viewer.")
        firestore.collection("channels").document(channelId).collection("story_hidden_viewers").document(viewerUid)
            .set(mapOf("viewerUid" to viewerUid, "hiddenAt" to FieldValue.serverTimestamp()), SetOptions.merge()).await()
        requireSignedIn()
    }

    /**
     * Order: access check, id validation, record delete, local cache purge, then the server media
     * delete, which runs in a non-cancellable block so that cancellation after the record is gone
     * cannot skip it.
     */
    suspend fun deleteStory(story: ChannelStory) {
        checkManageAccess(story.channelId)
        ValidationPatterns.requireStoryIds(story.channelId, story.id)
        firestore.collection("channels").document(story.channelId).collection("stories").document(story.id).delete().await()
        StoryCacheStore.purge(uid, story.channelId, story.id)
        withContext(NonCancellable) { deleteStoryMedia(story.channelId, story.id) }
    }

    /**
     * Any reply that is not a success throws IOException through jsonResponse.
     */
    suspend fun deleteStoryMedia(channelId: String, storyId: String) {
        val request = Request.Builder()
            .url(mediaUrl(channelId, storyId))
            .header("Authorization", "Bearer ${token()}")
            .delete()
            .build()
        execute(request, jsonResponse)
    }

    companion object {
        /**
         * Shared by all instances. A write timeout of 0 disables the limit on each write, while
         * the five-minute call timeout bounds each whole request, body included.
         */
        val httpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(0, TimeUnit.MILLISECONDS)
            .callTimeout(5, TimeUnit.MINUTES)
            .build()

        /**
         * The body is read before the status is checked, and the response is closed either way; a
         * blank body gives an empty JSONObject, and invalid JSON throws JSONException.
         */
        private val jsonResponse: (Call, Response) -> JSONObject = { _, response ->
            response.use {
                val text = it.body?.string().orEmpty()
                if (!it.isSuccessful) throw IOException("Story request failed with HTTP ${it.code}.")
                if (text.isBlank()) JSONObject() else JSONObject(text)
            }
        }

        /**
         * Bridges OkHttp's asynchronous call to a suspend function: cancelling the coroutine
         * cancels the call, and whatever the handler returns or throws on the callback thread
         * resumes the coroutine.
         */
        suspend fun <T> execute(request: Request, handler: (Call, Response) -> T): T =
            suspendCancellableCoroutine { continuation ->
                val call = httpClient.newCall(request)
                continuation.invokeOnCancellation { call.cancel() }
                call.enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        continuation.resumeWithException(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        continuation.resumeWith(runCatching { handler(call, response) })
                    }
                })
            }

        /**
         * Returns null for anything that is not a published story of the given channel, or that
         * has invalid ids, a media URL other than the canonical one, or a type that is not image
         * or video; any exception also gives null. Missing timestamps and numbers become 0, and
         * width and height are clamped to 0..Int.MAX_VALUE.
         */
        fun parseStory(snapshot: DocumentSnapshot, channelId: String): ChannelStory? {
            return runCatching {
                if (snapshot.getString("status") != "published" || snapshot.getString("channelId") != channelId) {
                    // runCatching's lambda is inline, so this return leaves parseStory itself.
                    return null
                }
                ValidationPatterns.requireStoryIds(channelId, snapshot.id)
                val mediaUrl = snapshot.getString("mediaUrl").orEmpty()
                // Exact equality with the URL built now, so records written under a different
                // story.media.url value fail this check.
                if (mediaUrl != mediaUrl(channelId, snapshot.id)) return null
                val mimeType = snapshot.getString("mimeType").orEmpty()
                if (!mimeType.startsWith("image/") && !mimeType.startsWith("video/")) return null
                ChannelStory(
                    id = snapshot.id,
                    channelId = channelId,
                    mediaUrl = mediaUrl,
                    mediaKey = snapshot.getString("mediaKey").orEmpty(),
                    mimeType = mimeType,
                    caption = snapshot.getString("caption").orEmpty(),
                    createdAtMillis = snapshot.getTimestamp("createdAt")?.toDate()?.time ?: 0L,
                    expiresAtMillis = snapshot.getTimestamp("expiresAt")?.toDate()?.time ?: 0L,
                    durationMillis = snapshot.getLong("durationMs") ?: 0L,
                    width = (snapshot.getLong("width") ?: 0L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(),
                    height = (snapshot.getLong("height") ?: 0L).coerceIn(0L, Int.MAX_VALUE.toLong()).toInt(),
                    sizeBytes = snapshot.getLong("sizeBytes") ?: 0L,
                    composition = StoryCompositionCodec.fromFirestore(snapshot.get("composition")),
                    authorUid = snapshot.getString("authorUid").orEmpty()
                )
            }.getOrNull()
        }

        /**
         * requireStoryIds runs first, so invalid ids throw before any URL is built; channel c1 and
         * story s1 give the base followed by /channels/c1/stories/s1/media.
         */
        fun mediaUrl(channelId: String, storyId: String): String {
            ValidationPatterns.requireStoryIds(channelId, storyId)
            // The story media server's base is a setting (system property story.media.url), as the app's other servers'.
            return System.getProperty("story.media.url", "https://stories.lumora.example") + "/channels/$channelId/stories/$storyId/media"
        }
    }
}
