/*
 * Bundles many unrelated suspend actions into one function object. Each constructor stores its
 * arguments in the generic value slots and fixes a kind number, and invoke dispatches on that
 * number to one private block that casts the slots back to the types it expects. Blocks read and
 * write state holders handed in by their callers, show toasts and call Firestore and other
 * services. Kinds 3 and 21 emit into the flow collector passed as the invoke argument. No state is
 * shared between instances, and a slot's meaning depends entirely on the kind, which is why the
 * file-wide suppression covers the unchecked casts.
 */
@file:Suppress("UNCHECKED_CAST")

package app.story

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import call.CallHistory
import app.call.CallManager
import app.call.CallState
import app.call.CallManager3 as ScreenShareController
import app.channel3.ChannelViewModel
import chat.CallEventCollector
import chat.ChannelSender
import chat.ChatActions
import chat.ChatEntriesLoader
import chat.ChatEntry
import chat.ChatScreenState
import chat.ChatStateCallbacks
import chat.Countries
import chat.Country
import app.chat.ForwardRequest
import chat.LinkAvailability
import chat.LoadState
import chat.Message
import chat.MessagePaging
import chat.PrependMessages
import chat.RouteOptions
import chat.ScrollSnapshot
import chat.UserProfile
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.util.CallForegroundService
import com.quatetix.messenger.util.awaitReady
import com.quatetix.messenger.util.update
import app.emoji.SettingsStore
import data.AdminWalletPrefs
import app.emoji.ContactDiscovery
import data.UsernameRules
import app.story.StoryMediaAuthorization as StoryCacheOwner
import app.story.CacheLease as StoryCacheLease
import app.story.CacheIdentity as StoryCacheRequest
import events.CallEvents
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import media.LeasedCache
import playback.CacheSinkFactory
import playback.StoryDataSourceFactory
import util.Transforms
import m9.b
import bare.I1 as i1
import i1.a
import i1.b
import i1.e
import m9.l

/**
 * Suspend blocks started by several screens; [kind] selects the block that [invoke] runs.
 */
class ActionSuspendLambda private constructor(
    private val kind: Int,
    private val label: Int = 0,
    private val valueC: Any? = null,
    private val valueD: Any? = null,
    private val valueE: Any? = null,
    private val valueF: Any? = null,
    private val valueV: Any? = null,
    private val valueW: Any? = null,
    private val valueX: Any? = null
) : suspend (Any?) -> Any? {

    /**
     * Kind 16 (selectEconomicCalendar): count becomes label, which the block requires to be
     * positive. Code and fallback pick the country, and the three holders receive the selection,
     * an emptied query and a collapsed flag.
     */
    constructor(
        count: Int,
        code: String?,
        fallback: Country?,
        navController: m9.h0_2,
        focus: q3.l,
        selected: x2.c1_2<*>,
        query: x2.c1_2<*>,
        expanded: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(
        16,
        label = count,
        valueD = code,
        valueW = fallback,
        valueC = navController,
        valueX = focus,
        valueE = selected,
        valueF = query,
        valueV = expanded
    )

    /**
     * Kind 3 (emitAnimationScale): the observer is registered on uri through resolver, each
     * element read from channel triggers one emission, and context supplies the resolver used for
     * the read.
     */
    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: m4.t3_2,
        channel: Channel<*>,
        context: Context,
        continuation: Continuation<*>?
    ) : this(3, valueF = resolver, valueV = uri, valueW = observer, valueC = channel, valueX = context)

    /**
     * Kind 6 (loadCallHistory): loading brackets the load, and items receives the history for
     * query, or an empty list on failure.
     */
    constructor(
        context: Context,
        query: String,
        continuation: Continuation<*>?,
        loading: x2.c1_2<*>,
        items: x2.c1_2<*>
    ) : this(6, valueF = loading, valueC = context, valueX = query, valueV = items)

    /**
     * Kind 0 (loadStory): a null story makes the block return at once without touching loading,
     * error or media.
     */
    constructor(
        story: Story?,
        loading: x2.c1_2<*>,
        error: x2.c1_2<*>,
        loader: StoryMediaLoader,
        media: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(0, valueC = story, valueF = loading, valueV = error, valueX = loader, valueW = media)

    /**
     * Generic seven-argument form with a caller-chosen kind, mapping first to seventh onto valueE,
     * valueF, valueD, valueV, valueW, valueC and valueX in that order. Kinds 2 and 15 have no
     * dedicated constructor and read their slots in this layout.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        continuation: Continuation<*>?,
        kind: Int
    ) : this(
        kind,
        valueE = first,
        valueF = second,
        valueD = third,
        valueV = fourth,
        valueW = fifth,
        valueC = sixth,
        valueX = seventh
    )

    /**
     * Generic two-argument form storing first in valueC and second in valueX. Kinds 9 and 14 read
     * their inputs from exactly these two slots.
     */
    constructor(first: Any?, second: Any?, continuation: Continuation<*>?, kind: Int) :
        this(kind, valueC = first, valueX = second)

    /**
     * Kind 1 (prepareStoryMedia): accountId, story and headers shape the cache key and the request
     * headers. A non-null owner must match the owner the cache currently records for the story.
     */
    constructor(
        accountId: String,
        story: Story,
        context: Context,
        headers: Map<*, *>,
        owner: StoryCacheOwner?,
        continuation: Continuation<*>?
    ) : this(1, valueF = accountId, valueC = story, valueV = context, valueW = headers, valueX = owner)

    /**
     * Kind 8 (refreshChannelList): a non-empty preloaded list skips loading entirely. Otherwise
     * entries, selectedIds and changed are filled from a fresh load for query.
     */
    constructor(
        preloaded: List<*>,
        selectedIds: j3.v_2<*>,
        loaded: x2.c1_2<*>,
        context: Context,
        query: String,
        entries: x2.c1_2<*>,
        changed: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(
        8,
        valueD = preloaded,
        valueW = selectedIds,
        valueE = loaded,
        valueC = context,
        valueX = query,
        valueF = entries,
        valueV = changed
    )

    /**
     * Kind 20 (loadPageIfIdle): pages only gates the load by being non-empty, while listState,
     * messages and callbackState feed the paging call.
     */
    constructor(
        pages: List<*>,
        listState: v1.e0_2,
        pending: x2.c1_2<*>,
        enabled: x2.c1_2<*>,
        messages: x2.c1_2<*>,
        callbackState: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(
        20,
        valueC = pages,
        valueX = listState,
        valueE = pending,
        valueF = enabled,
        valueV = messages,
        valueW = callbackState
    )

    /**
     * Kind 21 (collectDistinctFlow): block is re-run whenever state it read changes, and its
     * distinct results are emitted.
     */
    constructor(block: () -> Any?, continuation: Continuation<*>?) : this(21, valueX = block)

    /**
     * Kind 5 (startScreenSharing): intent is handed to controller only after the foreground
     * service update succeeds.
     */
    constructor(
        state: CallState,
        controller: ScreenShareController,
        intent: Intent,
        continuation: Continuation<*>?
    ) : this(5, valueW = state, valueC = controller, valueX = intent)

    /**
     * Kind 19 (loadPageAfterLast): loading acts as a one-shot request flag that the block clears,
     * and ready must be true for paging to start.
     */
    constructor(
        listState: v1.e0_2,
        pending: x2.c1_2<*>,
        loading: x2.c1_2<*>,
        ready: x2.c1_2<*>,
        messages: x2.c1_2<*>,
        callbackState: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(
        19,
        valueC = listState,
        valueE = pending,
        valueF = loading,
        valueV = ready,
        valueW = messages,
        valueX = callbackState
    )

    /**
     * Kind 10 (forwardMessageSaved): the fallback sender name is a plain string fixed at
     * construction, unlike kind 7.
     */
    constructor(
        entry: ChatEntry,
        channelId: String,
        profile: x2.c1_2<*>,
        senderFallback: String,
        context: Context,
        continuation: Continuation<*>?
    ) : this(10, valueV = entry, valueW = channelId, valueE = profile, valueC = senderFallback, valueX = context)

    /**
     * Kind 7 (forwardToSaved): senderFallback is a holder read when the block runs, so a later
     * change of its value is seen.
     */
    constructor(
        entry: ChatEntry,
        channelId: String,
        profile: x2.c1_2<*>,
        senderFallback: x2.c1_2<*>,
        context: Context,
        continuation: Continuation<*>?
    ) : this(7, valueW = entry, valueC = channelId, valueE = profile, valueF = senderFallback, valueX = context)

    /**
     * Kind 18 (restoreScrollPosition): a null snapshot means scroll to the newest message instead
     * of restoring a saved position.
     */
    constructor(
        snapshot: ScrollSnapshot?,
        suspended: x2.c1_2<*>,
        restored: x2.c1_2<*>,
        messages: x2.c1_2<*>,
        listState: v1.e0_2,
        continuation: Continuation<*>?
    ) : this(18, valueC = snapshot, valueE = suspended, valueF = restored, valueV = messages, valueX = listState)

    /**
     * Kind 11 (forwardAndCollectNames): the holders close the dialog, clear the selection, carry
     * the callback, take an error text and reset the sending flag.
     */
    constructor(
        request: ForwardRequest,
        context: Context,
        dialogOpen: x2.c1_2<*>,
        selection: x2.c1_2<*>,
        onForwarded: x2.c1_2<*>,
        error: x2.c1_2<*>,
        sending: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(
        11,
        valueD = request,
        valueC = context,
        valueE = dialogOpen,
        valueF = selection,
        valueV = onForwarded,
        valueW = error,
        valueX = sending
    )

    /**
     * Kind 4 (saveUsername): save performs the write, and onSaved runs only when it returns
     * without throwing.
     */
    constructor(
        saving: x2.c1_2<*>,
        error: x2.c1_2<*>,
        save: suspend (String) -> Any?,
        username: String,
        onSaved: () -> Any?,
        continuation: Continuation<*>?
    ) : this(4, valueE = saving, valueF = error, valueW = save, valueC = username, valueX = onSaved)

    /**
     * Kind 17 (checkChannelLinkAvailability): availability receives the outcome, and a false
     * enabled value short-circuits to Idle.
     */
    constructor(
        enabled: x2.c1_2<*>,
        availability: x2.c1_2<*>,
        link: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(17, valueF = enabled, valueV = availability, valueW = link)

    /**
     * Kind 13 (resetFormFields): after a short delay the first six holders are reset, and ready is
     * set to true last.
     */
    constructor(
        first: x2.c1_2<*>,
        second: x2.c1_2<*>,
        third: x2.c1_2<*>,
        fourth: x2.c1_2<*>,
        fifth: x2.c1_2<*>,
        sixth: x2.c1_2<*>,
        ready: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(
        13,
        valueE = first,
        valueF = second,
        valueV = third,
        valueW = fourth,
        valueD = fifth,
        valueC = sixth,
        valueX = ready
    )

    /**
     * Kind 22 (approveJoinRequest), also reached by any kind that invoke does not list. Name is
     * shown in the success or error UI, and callback learns the outcome.
     */
    constructor(
        viewModel: ChannelViewModel,
        name: String,
        callback: ChannelJoinCallback,
        userId: String,
        continuation: Continuation<*>?
    ) : this(22, valueV = viewModel, valueW = name, valueC = callback, valueX = userId)

    /**
     * Kind 12 (saveBio): bio supplies the text, and editing is closed on success. Error takes the
     * failure message, and saving is cleared either way.
     */
    constructor(
        viewModel: ChannelViewModel,
        bio: x2.c1_2<*>,
        editing: x2.c1_2<*>,
        error: x2.c1_2<*>,
        saving: x2.c1_2<*>,
        continuation: Continuation<*>?
    ) : this(12, valueX = viewModel, valueE = bio, valueF = editing, valueV = error, valueW = saving)

    /**
     * Only kinds 3 and 21 use receiver, and both cast it to a FlowCollector, so for those kinds
     * the argument must be one. Kind 22 and any unlisted value fall to the else branch.
     */
    override suspend fun invoke(receiver: Any?): Any? = when (kind) {
        0 -> loadStory()
        1 -> prepareStoryMedia()
        2 -> executeImageRequest()
        3 -> emitAnimationScale(receiver as FlowCollector<Any?>)
        4 -> saveUsername()
        5 -> startScreenSharing()
        6 -> loadCallHistory()
        7 -> forwardToSaved()
        8 -> refreshChannelList()
        9 -> syncWalletDisplay()
        10 -> forwardMessageSaved()
        11 -> forwardAndCollectNames()
        12 -> saveBio()
        13 -> resetFormFields()
        14 -> findContactIds()
        15 -> observeState()
        16 -> selectEconomicCalendar()
        17 -> checkChannelLinkAvailability()
        18 -> restoreScrollPosition()
        19 -> loadPageAfterLast()
        20 -> loadPageIfIdle()
        21 -> collectDistinctFlow(receiver as FlowCollector<Any?>)
        else -> approveJoinRequest()
    }

    /**
     * Sets the loading holder for the duration and clears any previous error. It stores the
     * prepared media from StoryLoadTask if that finishes within 20 seconds. A timeout or any other
     * exception leaves media unchanged and sets the error text, and loading is cleared in finally
     * on every path.
     */
    private suspend fun loadStory(): Any {
        val story = valueC as Story? ?: return Unit
        (valueF as x2.c1_2<Any?>).value = true
        val error = valueV as x2.c1_2<Any?>
        error.value = null
        try {
            val media = valueW as x2.c1_2<Any?>
            val loader = valueX as StoryMediaLoader
            media.value = withTimeout(20000L, StoryLoadTask(loader, story, null, 1)) as PreparedStoryMedia
        } catch (timeout: TimeoutCancellationException) {
            error.value = "Couldn't load story"
        } catch (cancellation: CancellationException) {
            // Other cancellation is rethrown, so the coroutine's cancellation is not swallowed as
            // a load failure.
            throw cancellation
        } catch (failure: Exception) {
            error.value = "Couldn't load story"
        } finally {
            (valueF as x2.c1_2<Any?>).value = false
        }
        return Unit
    }

    /**
     * Builds a cache key from hashed account, channel and story ids plus a hash of the media
     * description. It then obtains or creates a cache lease for that key, evicts stale entries,
     * creates a per-key directory, and assembles a data source whose network layer sends the given
     * headers. It throws when the owner check or StoryCacheKeys.isValid rejects the request, or
     * when the directory cannot be created.
     */
    private suspend fun prepareStoryMedia(): Any {
        val accountId = valueF as String
        val story = valueC as Story
        val accountHash = StoryCacheKeys.hash(accountId)
        val ownerHash = StoryCacheKeys.hash(story.channelId)
        val storyId = story.id
        val storyHash = StoryCacheKeys.hash(storyId)
        val type = story.type
        val mimeType = story.mimeType
        val mediaUrl = story.mediaUrl
        // An unparsable URL yields null here, and the raw mediaUrl is then hashed unchanged.
        val uri = runCatching { URI(mediaUrl) }.getOrNull()
        // Signed URL parameters change between fetches, so they are left out of the cache key.
        val normalizedUrl = if (uri != null) {
            val scheme = uri.scheme?.lowercase(Locale.ROOT)
            // Only http and https URLs with a host are normalized. Any other scheme, or a URI
            // without a host, falls through to the raw mediaUrl.
            val host = if (scheme != null) uri.host?.lowercase(Locale.ROOT) else null
            if (scheme != null && host != null && (scheme == "https" || scheme == "http")) {
                val queryParts: List<String> = uri.rawQuery?.split('&') ?: emptyList()
                val names = queryParts.map { StoryCacheKeys.paramName(it) }.toSet()
                // Two signing styles are recognized from parameter names as returned by
                // StoryCacheKeys.paramName: signature with key-pair-id, and signature with either
                // awsaccesskeyid or googleaccessid.
                val cloudFrontSigned = names.contains("signature") && names.contains("key-pair-id")
                val bucketSigned = names.contains("signature") &&
                    (names.contains("awsaccesskeyid") || names.contains("googleaccessid"))
                // A parameter is dropped if it is in StoryCacheKeys.volatileParams, if it is
                // expires, policy or key-pair-id in the first signing style, or if it is expires
                // in the second. The rest keep their raw text and original order.
                val keptParts = queryParts.filter { part ->
                    val name = StoryCacheKeys.paramName(part)
                    !StoryCacheKeys.volatileParams.contains(name) &&
                        (!cloudFrontSigned || !setOf("expires", "policy", "key-pair-id").contains(name)) &&
                        (!bucketSigned || name != "expires")
                }
                buildString {
                    append(scheme)
                    append("://")
                    val rawUserInfo = uri.rawUserInfo
                    if (rawUserInfo != null) {
                        append(rawUserInfo)
                        append('@')
                    }
                    append(host)
                    if (uri.port != -1 &&
                        (scheme != "https" || uri.port != 443) &&
                        (scheme != "http" || uri.port != 80)
                    ) {
                        append(':')
                        append(uri.port)
                    }
                    val rawPath = uri.rawPath
                    append(if (rawPath.length == 0) "/" else rawPath)
                    if (keptParts.isNotEmpty()) {
                        append('?')
                        append(keptParts.joinToString("&"))
                    }
                }
            } else {
                mediaUrl
            }
        } else {
            mediaUrl
        }
        // The type and MIME type are hashed together with the URL, so a change to either gives a
        // different media hash even for the same URL.
        val mediaHash = StoryCacheKeys.hash(
            listOf(type, mimeType, normalizedUrl).joinToString("", transform = Transforms(28))
        )
        // expiresAt stays 0 when any identifying field is blank or the timestamps fail the checks
        // below, and that 0 then becomes part of the key and the request.
        var expiresAt = 0L
        if (!accountId.isBlank() && !story.channelId.isBlank() && !storyId.isBlank() && !type.isBlank() &&
            !mediaUrl.isBlank() && !mimeType.isBlank()
        ) {
            val createdAt = story.createdAtMillis
            val storyExpiresAt = story.expiresAtMillis
            // Cached media lives at most one day past the story's creation.
            if (createdAt > 0L && storyExpiresAt > createdAt && createdAt <= 9223372036768375807L) {
                // For example, createdAt 1,000 with a story expiry two days later gives 1,000 +
                // 86,400,000. An expiry one hour after creation is used as is.
                expiresAt = Math.min(storyExpiresAt, createdAt + 86400000L)
            }
        }
        // A change of expiry alone produces a separate key, because expiresAt is the last field
        // joined.
        val key = listOf("story-media-v1", accountHash, ownerHash, storyHash, mediaHash, expiresAt)
            .joinToString("|")
        val request = StoryCacheRequest(expiresAt, key, accountHash, ownerHash, storyHash)
        val owner = valueX as StoryCacheOwner?
        val lease = synchronized(CacheManager.monitor) {
            // The owner check, validation and lease lookup all run under CacheManager.monitor.
            // Other code holding that monitor cannot change CacheManager.states between the lookup
            // and the store.
            val currentOwner = CacheManager.getStoryInfo(accountHash, ownerHash, storyHash)
            // A null owner skips this check.
            if (owner != null && owner != currentOwner) {
                throw CacheManager.storyUnavailable()
            }
            val user = FirebaseAuth.getInstance().e()
            // Validation receives the request, a value read from the signed-in user (null when no
            // user is returned) and the current time. A failure throws the same error as an owner
            // mismatch.
            if (!StoryCacheKeys.isValid(request, if (user != null) user.b.a else null, System.currentTimeMillis())) {
                throw CacheManager.storyUnavailable()
            }
            val leases = CacheManager.states
            var existing = leases[key]
            // An existing lease is reused only while it is not initialized. An initialized one is
            // replaced by a fresh lease stored under the same key.
            if (existing != null && existing.initialized) {
                existing = null
            }
            if (existing == null) {
                existing = StoryCacheLease(request)
                leases[key] = existing
            }
            existing
        }
        val applicationContext = (valueV as Context).applicationContext
        val store = CacheManager.openCache(applicationContext)
        // Maintenance runs under the same monitor as lease creation. Access is checked before and
        // after eviction, so a lease that loses access during eviction stops the block before its
        // directory is created.
        val directory = synchronized(CacheManager.monitor) {
            CacheManager.checkAccess(lease)
            CacheManager.evictExpired(store)
            CacheManager.evictMatching(store, StoryCacheFilter(request, 1))
            CacheManager.purgePending(store)
            CacheManager.checkAccess(lease)
            // The directory name is a hash of the full key, so each key gets its own folder under
            // the store's decoder directory; an existing directory is reused.
            val dir = File(store.decoderDirectory, StoryCacheKeys.hash(request.key))
            if (!dir.isDirectory && !dir.mkdirs()) {
                throw IOException("Cannot prepare story cache")
            }
            dir
        }
        val mediaUri = Uri.parse(story.mediaUrl)
        val httpFactory = a9.d_2(7)
        httpFactory.a = 10000
        httpFactory.b = 10000
        // toMap copies the given headers, so later changes to the caller's map do not reach the
        // request properties.
        val headers = (valueW as Map<*, *>).toMap()
        val requestProperties = httpFactory.c as gc.j_2
        // The properties are cleared and refilled while holding their lock. Other code
        // synchronizing on the same object sees either the old headers or the new ones, never a
        // mix.
        synchronized(requestProperties) {
            requestProperties.c = null
            (requestProperties.b as HashMap<Any?, Any?>).clear()
            (requestProperties.b as HashMap<Any?, Any?>).putAll(headers)
        }
        // The cache is wrapped together with the lease, and the same lease is given to the sink
        // and data source factories, so every read and write of this media is tied to it.
        val cache = LeasedCache(store.cache, lease)
        val cacheFactory = d0.a1_3()
        cacheFactory.d = m7.t_2()
        cacheFactory.c = cache
        cacheFactory.f = a0.i_2(request, 5)
        cacheFactory.a = 1
        cacheFactory.v = httpFactory
        cacheFactory.e = CacheSinkFactory(1, cache, lease)
        cacheFactory.b = false
        val dataSourceFactory = StoryDataSourceFactory(cacheFactory, lease, mediaUri, 2)
        val source = StoryMediaSource2(mediaUri, story.mimeType, dataSourceFactory, directory)
        // The returned key is request.key, the full key string, not its directory hash.
        return PreparedStoryMedia(request.key, source, dataSourceFactory)
    }

    /**
     * Runs la.h_2.b for the request, then handles the callbacks object under its own lock. The
     * result carries the memory cache key only when a bitmap was actually written to the memory
     * cache with its sampling flag and optional disk cache key.
     */
    private suspend fun executeImageRequest(): Any {
        val loader = valueE as la.h_2
        val result = la.h_2.b(loader, valueF as qa.i_2, valueD, valueV as qa.m_2, valueW as fa.c_2) as la.a_2
        val systemCallbacks = loader.b
        // The null check on systemCallbacks.b makes component-callback registration happen at most
        // once per callbacks object, even with concurrent requests. When no object is present, its
        // b() is called instead.
        synchronized(systemCallbacks) {
            val imageLoader = systemCallbacks.a.get() as fa.l?
            if (imageLoader != null) {
                if (systemCallbacks.b == null) {
                    systemCallbacks.b = imageLoader.a
                    imageLoader.a.registerComponentCallbacks(systemCallbacks)
                }
            } else {
                systemCallbacks.b()
            }
        }
        val memoryCacheHolder = loader.d
        val cacheKey = valueC as oa.a_2?
        var cached = false
        // A write needs the request's write flag, a non-null memory cache value and a non-null
        // cache key.
        if ((valueF as qa.i_2).r.writeEnabled) {
            val memoryCache = (memoryCacheHolder.b as fa.l).c.value as oa.c_2?
            if (memoryCache != null && cacheKey != null) {
                // Only bitmap-backed drawables are written; any other drawable leaves cached
                // false.
                val bitmap = (result.a as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = result.b
                    val diskCacheKey = result.d
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    memoryCache.a.n(oa.a_2(r2.g_2.k(cacheKey.b), cacheKey.a), bitmap, r2.g_2.k(extras))
                    cached = true
                }
            }
        }
        val request = valueF as qa.i_2
        // The last result flag is true only when an options object was given and its b flag is
        // set.
        val options = valueX as d0.a1_2?
        return qa.q_2(
            result.a,
            request,
            result.c,
            if (cached) cacheKey else null,
            result.d,
            result.b,
            options != null && options.b
        )
    }

    /**
     * Emits the global animator duration scale, defaulting to 1.0 when the setting is absent, once
     * for every element received from the channel, and nothing before the first element. The
     * finally block unregisters the observer when the channel closes, the collector throws or the
     * coroutine is cancelled.
     */
    private suspend fun emitAnimationScale(collector: FlowCollector<Any?>): Any {
        val observer = valueW as m4.t3_2
        val resolver = valueF as ContentResolver
        // false registers for this exact URI only, not its descendants.
        resolver.registerContentObserver(valueV as Uri, false, observer)
        try {
            // The loop ends normally only when the channel is closed. Element values are ignored
            // and serve only as triggers.
            for (ignored in valueC as Channel<*>) {
                collector.emit(
                    Settings.Global.getFloat((valueX as Context).contentResolver, "animator_duration_scale", 1.0f)
                )
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
        return Unit
    }

    /**
     * Sets saving and clears the error before calling save, and clears saving again on either
     * outcome. onSaved runs only on success, and a failure sets the error text chosen as described
     * at the message variable.
     */
    private suspend fun saveUsername(): Any {
        // This default is shown when the failure is a permission denial or the username fails
        // UsernameRules.isPermitted. Otherwise the failure's own message is shown, or a generic
        // text when it has none. A permitted name failing with a network error shows that error's
        // message.
        var message = "Username restricted"
        val username = valueC as String
        val error = valueF as x2.c1_2<Any?>
        val saving = valueE as x2.c1_2<Any?>
        saving.value = true
        error.value = null
        val save = valueW as suspend (String) -> Any?
        val result = runCatching { save(username) }
        val onSaved = valueX as () -> Any?
        if (result.isSuccess) {
            saving.value = false
            onSaved()
        }
        val failure = result.exceptionOrNull()
        if (failure != null) {
            saving.value = false
            val permissionDenied = failure is cf.x_2 && failure.a == cf.w_2.PERMISSION_DENIED
            if (!permissionDenied && UsernameRules.isPermitted(username)) {
                message = failure.message ?: "Could not save username."
            }
            error.value = message
        }
        return Unit
    }

    /**
     * Updates the call foreground service with its last flag true and waits for it if needed, then
     * starts sharing through the controller. Success marks the call state as screen sharing and
     * writes both flags to the call. An exception in any step repeats the service update with the
     * flag false and shows a short toast.
     */
    private suspend fun startScreenSharing(): Any {
        val callState = valueW as CallState
        val isVideo = callState.isVideo
        val peerName = callState.peerName
        val callId = callState.callId
        val controller = valueC as ScreenShareController
        val intent = valueX as Intent
        val result = runCatching {
            CallForegroundService.update(CallManager.application, callId, peerName, isVideo, true)
            // On API levels below 29 the two-second readiness wait is skipped, and sharing starts
            // right after the service update.
            if (Build.VERSION.SDK_INT >= 29) {
                if (!CallForegroundService.awaitReady(2000L)) {
                    throw IllegalStateException("Media-projection foreground service did not become ready")
                }
            }
            controller.startScreenShare(intent)
        }
        if (result.isSuccess) {
            val state = CallManager.callState
            // copy keeps every other call-state field and replaces only isScreenSharing.
            state.value = state.value.copy(isScreenSharing = true)
            CallManager.updateCall(mapOf("screenSharing" to true, "cameraEnabled" to true))
        }
        if (result.exceptionOrNull() != null) {
            CallForegroundService.update(CallManager.application, callId, peerName, isVideo, false)
            Toast.makeText(CallManager.application, "Screen sharing could not start.", Toast.LENGTH_SHORT).show()
        }
        return Unit
    }

    /**
     * runCatching captures any load failure, so items always receives a list and the loading flag
     * is always cleared afterwards.
     */
    private suspend fun loadCallHistory(): Any {
        val loading = valueF as x2.c1_2<Any?>
        loading.value = true
        val items = valueV as x2.c1_2<Any?>
        val context = valueC as Context
        val query = valueX as String
        val result = runCatching { CallHistory.load(context, query) }
        items.value = result.getOrDefault(emptyList())
        loading.value = false
        return Unit
    }

    /**
     * Forwards the entry's text using the profile display name, or the fallback holder's current
     * value when that name is blank. Any exception, including a profile value that is not a
     * UserProfile, shows the error toast instead of the success toast.
     */
    private suspend fun forwardToSaved(): Any {
        val context = valueX as Context
        val entry = valueW as ChatEntry
        val channelId = valueC as String
        val profile = valueE as x2.c1_2<Any?>
        val senderFallback = valueF as x2.c1_2<Any?>
        val result = runCatching {
            val displayName = (profile.value as UserProfile).displayName
            val senderName = if (displayName.isBlank()) senderFallback.value as String else displayName
            ChatActions.forwardToSaved(entry.text, "chat", channelId, senderName, entry.id)
        }
        if (result.isSuccess) {
            Toast.makeText(context, "Forwarded to Saved Messages.", Toast.LENGTH_SHORT).show()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Toast.makeText(context, error.message ?: "Could not forward message.", Toast.LENGTH_SHORT).show()
        }
        return Unit
    }

    /**
     * When the preloaded list is non-empty, only the loaded flag is set. Otherwise entries are
     * loaded on the IO dispatcher, and the loaded flag is set afterwards.
     */
    private suspend fun refreshChannelList(): Any {
        val selectedIds = valueW as j3.v_2<Any?>
        val entriesState = valueF as x2.c1_2<Any?>
        val loaded = valueE as x2.c1_2<Any?>
        if (!(valueD as List<*>).isEmpty()) {
            loaded.value = true
            return Unit
        }
        val list = withContext(
            Dispatchers.IO,
            ChatEntriesLoader(valueC as Context, valueX as String, null, 0)
        ) as List<ChatEntry>
        // Entries filled while the load ran are kept, and an empty load leaves the current state
        // untouched.
        if ((entriesState.value as List<*>).isEmpty() && list.isNotEmpty()) {
            entriesState.value = list
            // Clearing first means the selection becomes exactly the loaded ids, in list order,
            // and the changed holder is raised afterwards.
            selectedIds.clear()
            selectedIds.addAll(list.map { entry -> entry.id })
            (valueV as x2.c1_2<Any?>).value = true
        }
        loaded.value = true
        return Unit
    }

    /**
     * Calls the named function with the two admin display preferences, then saves back whichever
     * returned fields have the expected types. A failed call, a non-map result or a missing field
     * leaves the stored preferences unchanged.
     */
    private suspend fun syncWalletDisplay(): Any {
        val context = valueX as Context
        val functions = valueC as pf.d_2
        val result = runCatching {
            val callable = functions.b("syncAdminWalletDisplaySentCredits")
            callable.L(
                mapOf(
                    "adminDisplayFallbackAmount" to AdminWalletPrefs.displayFallbackAmount(context),
                    "adminDisplayShowRealFallback" to AdminWalletPrefs.showRealFallback(context)
                )
            ).await() as pf.m_2
        }
        val data = result.getOrNull()?.a as? Map<*, *>
        // Any number is accepted and converted to Double, so an integer 5 is saved as 5.0.
        val availableUsdt = (data?.get("displayAvailableUsdt") as? Number)?.toDouble()
        val showRealBalance = data?.get("displayShowRealBalance") as? Boolean
        if (availableUsdt != null) {
            AdminWalletPrefs.saveDisplayAvailable(context, availableUsdt)
        }
        if (showRealBalance != null) {
            AdminWalletPrefs.saveShowRealBalance(context, showRealBalance)
        }
        return Unit
    }

    /**
     * Same flow as kind 7, except the fallback sender name was fixed at construction. A blank
     * display name falls back to it.
     */
    private suspend fun forwardMessageSaved(): Any {
        val context = valueX as Context
        val entry = valueV as ChatEntry
        val channelId = valueW as String
        val profile = valueE as x2.c1_2<Any?>
        val senderFallback = valueC as String
        val result = runCatching {
            val displayName = (profile.value as UserProfile).displayName
            val senderName = if (!displayName.isBlank()) displayName else senderFallback
            ChatActions.forwardToSaved(entry.text, "chat", channelId, senderName, entry.id)
        }
        if (result.isSuccess) {
            Toast.makeText(context, "Forwarded to Saved Messages.", Toast.LENGTH_SHORT).show()
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            Toast.makeText(context, error.message ?: "Could not forward message.", Toast.LENGTH_SHORT).show()
        }
        return Unit
    }

    /**
     * On success it closes the dialog, clears the selection, passes the messages' first components
     * to the callback stored in the holder and shows a toast. Any other exception stores its
     * message, or a default text, as the error. The sending flag is cleared in finally on every
     * path, including cancellation.
     */
    private suspend fun forwardAndCollectNames(): Any {
        val request = valueD as ForwardRequest
        val sending = valueX as x2.c1_2<Any?>
        try {
            ChatActions.forwardAll(request)
            (valueE as x2.c1_2<Any?>).value = false
            (valueF as x2.c1_2<Any?>).value = null
            val onForwarded = (valueV as x2.c1_2<Any?>).value as (Set<String>) -> Any?
            onForwarded(request.messages.map { pair -> pair.first as String }.toSet())
            Toast.makeText(valueC as Context, "Forwarded to Saved Messages.", Toast.LENGTH_SHORT).show()
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (error: Exception) {
            (valueW as x2.c1_2<Any?>).value = error.message ?: "Could not forward. Try again."
        } finally {
            sending.value = false
        }
        return Unit
    }

    /**
     * On success the editing flag is cleared. On failure the error holder gets the message or a
     * default text. The saving flag is cleared in both cases, after the outcome is recorded.
     */
    private suspend fun saveBio(): Any {
        val viewModel = valueX as ChannelViewModel
        val bio = valueE as x2.c1_2<Any?>
        val result = runCatching { viewModel.saveBio(bio.value as String) }
        if (result.isSuccess) {
            (valueF as x2.c1_2<Any?>).value = false
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            (valueV as x2.c1_2<Any?>).value = error.message ?: "Could not save bio."
        }
        (valueW as x2.c1_2<Any?>).value = false
        return Unit
    }

    /**
     * Waits 190 ms, then sets six holders to null, an empty string or false. Ready is set true
     * last, so code reading ready sees the other fields already reset. Cancellation during the
     * delay leaves every field unchanged.
     */
    private suspend fun resetFormFields(): Any {
        delay(190L)
        (valueE as x2.c1_2<Any?>).value = null
        (valueF as x2.c1_2<Any?>).value = ""
        (valueV as x2.c1_2<Any?>).value = null
        (valueW as x2.c1_2<Any?>).value = null
        (valueD as x2.c1_2<Any?>).value = false
        (valueC as x2.c1_2<Any?>).value = false
        (valueX as x2.c1_2<Any?>).value = true
        return Unit
    }

    /**
     * Resolves a search string to user ids and hands them to the block run in coroutineScope,
     * together with the second argument and the Firestore instance; that block's result is
     * returned. The LinkedHashSet keeps ids in discovery order and drops duplicates.
     */
    private suspend fun findContactIds(): Any? {
        ContactDiscovery.prepare()
        val firestore = FirebaseFirestore.getInstance()
        val query = (valueC as String).trim()
        val ids = LinkedHashSet<String>()
        // A string with no @, or one starting with @, is treated as a username: @Alice becomes
        // alice. A string with @ elsewhere, such as x@y, takes the contact-hash branch.
        if (!query.contains('@') || query.startsWith('@')) {
            val username = query.removePrefix("@").lowercase(Locale.ROOT)
            // The usernames document keyed by the lowercased name is read first. When present, its
            // uid field is added.
            val usernameDoc = firestore.b("usernames").n(username).e(1).await() as cf.k_2
            val uid = usernameDoc.k("uid")
            if (uid != null) {
                ids.add(uid)
            }
            // The users collection is queried by the same name only when the first lookup found
            // nothing.
            if (ids.isEmpty()) {
                val snapshot = firestore.b("users").k(username, "username").e(10L).d(1).await() as cf.i0_2
                for (document in snapshot.c()) {
                    ids.add(document.h())
                }
            }
        } else {
            // Only the first hash from ContactDiscovery.buildContactHashes is used. When none is
            // produced, the set stays empty and the query is skipped.
            val hash = ContactDiscovery.buildContactHashes(query, null).firstOrNull() as String?
            if (hash != null) {
                val snapshot = firestore.b("users").j(hash, "contactDiscoveryHashes").e(10L).d(1).await() as cf.i0_2
                for (document in snapshot.c()) {
                    ids.add(document.h())
                }
            }
        }
        return coroutineScope(androidx.lifecycle.o0_2(ids, valueX as String, firestore, null, 21))
    }

    /**
     * Collects CallEvents.events with a collector built from the seven holders. The return type is
     * Nothing, so the block ends only by cancellation or an exception.
     */
    private suspend fun observeState(): Nothing {
        CallEvents.events.collect(
            CallEventCollector(
                valueE as x2.c1_2<*>,
                valueF as x2.c1_2<*>,
                valueD as x2.i1_2,
                valueV as x2.c1_2<*>,
                valueW as x2.c1_2<*>,
                valueC as x2.c1_2<*>,
                valueX as x2.c1_2<*>
            )
        )
    }

    /**
     * Does nothing unless label is positive. Otherwise it picks a country, stores its id, clears
     * the query, resets the expanded flag, navigates to the economic calendar route and calls
     * q3.l.a on the focus value.
     */
    private fun selectEconomicCalendar(): Any {
        if (label <= 0) {
            return Unit
        }
        // A null code is treated as empty, and "de" becomes "DE" before matching.
        val normalized = (valueD as String?).orEmpty().uppercase(Locale.US)
        // The search tries each country's code or alternative code, then the fallback, then the
        // first listed country. Countries.all must not be empty when the first two fail.
        val country = Countries.all.firstOrNull { it.code == normalized || it.altCode == normalized }
            ?: valueW as Country?
            ?: Countries.all.first()
        (valueE as x2.c1_2<Any?>).value = country.id
        (valueF as x2.c1_2<Any?>).value = ""
        (valueV as x2.c1_2<Any?>).value = false
        (valueC as m9.h0_2).l("tools_economic_calendar", RouteOptions(5))
        q3.l.a(valueX as q3.l)
        return Unit
    }

    /**
     * Classifies the link in the holder as Idle (disabled or blank), Invalid, Reserved, or
     * Checking until a Firestore read decides Taken or Available. A failed read falls back to
     * Idle.
     */
    private suspend fun checkChannelLinkAvailability(): Any {
        val availability = valueV as x2.c1_2<Any?>
        if (!((valueF as x2.c1_2<Any?>).value as Boolean)) {
            availability.value = LinkAvailability.Idle
            return Unit
        }
        val link = ChatActions.normalizeUsername((valueW as x2.c1_2<Any?>).value as String)
        val length = link.length
        // The normalized link must be 5 to 32 characters, start with a lowercase letter and
        // contain only lowercase letters, digits and underscores. For example, abcd is too short,
        // 9chan starts with a digit, and my_channel passes.
        if (length < 5 || length >= 33 || !Regex("[a-z][a-z0-9_]*").matches(link)) {
            availability.value = if (link.isBlank()) LinkAvailability.Idle else LinkAvailability.Invalid
            return Unit
        }
        if (!UsernameRules.isNotReserved(link)) {
            availability.value = LinkAvailability.Reserved
            return Unit
        }
        availability.value = LinkAvailability.Checking
        // Cancelling this block within 360 ms of publishing Checking skips the Firestore read
        // entirely.
        delay(360L)
        val result = runCatching {
            val document = FirebaseFirestore.getInstance().b("public_channel_links").n(link).e(1).await() as cf.k_2
            // The document's b() result decides between Taken and Available.
            if (document.b()) LinkAvailability.Taken else LinkAvailability.Available
        }
        availability.value = result.getOrDefault(LinkAvailability.Idle)
        return Unit
    }

    /**
     * Restores a saved list position at most once: it skips while suspended or once
     * ChatScreenState.isDone reports the restored holder done. It marks restored after every
     * scroll decision, except when a snapshot exists but messages are still empty.
     */
    private suspend fun restoreScrollPosition(): Any {
        val listState = valueX as v1.e0_2
        val snapshot = valueC as ScrollSnapshot?
        val restored = valueF as x2.c1_2<Any?>
        val messages = valueV as x2.c1_2<Any?>
        val suspended = valueE as x2.c1_2<Any?>
        if (suspended.value as Boolean || ChatScreenState.isDone(restored)) {
            return Unit
        }
        // Returning without marking restored lets a later run apply the snapshot once messages
        // arrive.
        if (snapshot != null && (messages.value as List<*>).isEmpty()) {
            return Unit
        }
        if (snapshot != null) {
            // lastIndex is clamped at 0, so the coerceIn range stays valid for an empty list.
            val lastIndex = ((messages.value as List<*>).size - 1).coerceAtLeast(0)
            val anchorId = snapshot.anchorId
            // The anchor message's current position wins over the stored index. With 10 messages
            // and an anchor no longer present, a stored index of 15 is clamped to 9.
            val index = if (anchorId != null) {
                (messages.value as List<Message>).indexOfFirst { it.id == anchorId }.takeIf { it >= 0 }
                    ?: snapshot.index.coerceIn(0, lastIndex)
            } else {
                snapshot.index.coerceIn(0, lastIndex)
            }
            // When listState.i.a() is true no scroll is made, yet restored is still set below, so
            // the snapshot is not applied later.
            if (!listState.i.a()) {
                // A snapshot taken at the bottom goes to the newest message regardless of index.
                // Otherwise a negative stored offset is raised to 0.
                if (snapshot.atBottom) {
                    listState.l(lastIndex, 0)
                } else {
                    listState.l(index, snapshot.offset.coerceAtLeast(0))
                }
            }
        } else if (!(messages.value as List<*>).isEmpty()) {
            // Without a snapshot the list jumps to its last message. An empty list without a
            // snapshot is simply marked restored.
            listState.l((messages.value as List<*>).lastIndex, 0)
        }
        restored.value = true
        return Unit
    }

    /**
     * Runs only when no load is pending and both the request flag and the ready flag are true.
     * With a last message, it pages from that message's id, prepending through PrependMessages.
     * The request flag is cleared whether or not a last message existed, so each request leads to
     * at most one paging call.
     */
    private suspend fun loadPageAfterLast(): Any {
        val messages = valueW as x2.c1_2<Any?>
        val loading = valueF as x2.c1_2<Any?>
        val pending = valueE as x2.c1_2<Any?>
        // Because && binds tighter than ||, the first test means a pending state that is currently
        // loading; a null pending state counts as idle.
        val state = pending.value as LoadState?
        if (state != null && state.loading || !(loading.value as Boolean) ||
            !((valueV as x2.c1_2<Any?>).value as Boolean)
        ) {
            return Unit
        }
        val last = (messages.value as List<Message>).lastOrNull()
        if (last != null) {
            MessagePaging.loadBefore(
                valueC as v1.e0_2,
                last.id,
                PrependMessages(messages, last),
                true,
                ChatStateCallbacks(pending, valueX as x2.c1_2<*>, 18)
            )
        }
        loading.value = false
        return Unit
    }

    /**
     * Like kind 19, but gated by a non-empty pages list and the enabled holder, and it clears no
     * flag. It stops when the last message is absent or has a null id, since that id anchors the
     * page; results are applied through MessageListUpdater.
     */
    private suspend fun loadPageIfIdle(): Any {
        val messages = valueV as x2.c1_2<Any?>
        val pending = valueE as x2.c1_2<Any?>
        val state = pending.value as LoadState?
        if (state != null && state.loading || (valueC as List<*>).isEmpty() ||
            !((valueF as x2.c1_2<Any?>).value as Boolean)
        ) {
            return Unit
        }
        val last = (messages.value as List<Message>).lastOrNull() ?: return Unit
        val id = last.id ?: return Unit
        MessagePaging.loadBefore(
            valueX as v1.e0_2,
            id,
            MessageListUpdater(messages, id, 5),
            onFinished = ChatStateCallbacks(pending, valueW as x2.c1_2<*>, 19)
        )
        return Unit
    }

    /**
     * Runs block once with reads tracked into readSet and emits the result. It then loops forever:
     * it waits for a set of changed objects from the channel, drains any further queued sets, and
     * re-runs block only if a changed object is in readSet. A result equal to the last emitted
     * value is not emitted. The handle is released in finally when collection ends.
     */
    private suspend fun collectDistinctFlow(collector: FlowCollector<Any?>): Nothing {
        val readSet = i1.s0_2()
        val readObserver = t1.l0_2(readSet, 17)
        // An unlimited buffer means sends from applyObserver never wait, so no change set is
        // dropped while block runs or the collector is busy.
        val appliedChanges = Channel<Set<Any?>>(Channel.UNLIMITED)
        val applyObserver = ChannelSender(appliedChanges, 5)
        j3.o_2.e(j3.o_2.a)
        // Holding j3.o_2.c while replacing j3.o_2.h with a new collection containing applyObserver
        // keeps code that reads it under the same lock from seeing a half-updated value.
        synchronized(j3.o_2.c) {
            j3.o_2.h = j3.o_2.h + applyObserver
        }
        val observerHandle = a0.i_2(applyObserver, 25)
        try {
            // block runs between snapshot.j() and j3.h_2.q with the value j() returned.
            // snapshot.c() runs afterwards even if block throws, and every re-run repeats this
            // order.
            val snapshot = j3.o_2.j().u(readObserver)
            val block = valueX as () -> Any?
            var lastValue = try {
                val previous = snapshot.j()
                try {
                    block()
                } finally {
                    j3.h_2.q(previous)
                }
            } finally {
                snapshot.c()
            }
            collector.emit(lastValue)
            collect@ while (true) {
                var found = false
                // receive suspends until one change set arrives. tryReceive then drains the rest
                // without suspending, so several queued sets lead to at most one re-run.
                var changed: Set<Any?>? = appliedChanges.receive()
                while (changed != null) {
                    if (!found) {
                        // Scan the occupied slots of the read set for an object that was changed.
                        val elements = readSet.b
                        val metadata = readSet.a
                        // Metadata is read as 64-bit groups of eight one-byte slots, and group * 8
                        // + slot indexes elements. When the metadata array has fewer than two
                        // words, lastGroup is negative and the scan is skipped.
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            scan@ while (true) {
                                var slots = metadata[group]
                                // Groups that pass this mask test are skipped without inspecting
                                // their slots.
                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // slotCount is 8 for every group before lastGroup and 7 for
                                    // lastGroup itself, since the inverted difference is negative
                                    // only when the two are equal. The scan stops after any group
                                    // with fewer than 8 slots.
                                    val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // A slot whose low byte is below 128 is checked against
                                        // the change set. The word is shifted right 8 bits to
                                        // reach the next slot.
                                        if ((slots and 0xffL) < 128L &&
                                            changed.contains(elements[(group shl 3) + slot])
                                        ) {
                                            found = true
                                            break@scan
                                        }
                                        slots = slots shr 8
                                    }
                                    if (slotCount != 8) {
                                        break@scan
                                    }
                                }
                                if (group == lastGroup) {
                                    break@scan
                                }
                                group++
                            }
                        }
                    }
                    // Later sets are still drained after a match, so they cannot trigger another
                    // check on the next pass.
                    changed = appliedChanges.tryReceive().getOrNull()
                }
                if (!found) {
                    continue@collect
                }
                // readSet.e() is called before the re-run, and the re-run's reads reach readSet
                // again through readObserver.
                readSet.e()
                val nextSnapshot = j3.o_2.j().u(readObserver)
                val newValue = try {
                    val previous = nextSnapshot.j()
                    try {
                        block()
                    } finally {
                        j3.h_2.q(previous)
                    }
                } finally {
                    nextSnapshot.c()
                }
                // Results are compared with ==, so an equal new result is not emitted, and
                // lastValue keeps the earlier instance.
                if (newValue == lastValue) {
                    continue@collect
                }
                collector.emit(newValue)
                lastValue = newValue
            }
        } finally {
            observerHandle.a()
        }
    }

    /**
     * Commits one Firestore batch that applies b to the user's join-request document and c to the
     * user's document with joinedChannelIds. A completed commit counts as approval. Approval stops
     * processing, shows the approved name and, when an app context exists, stores the subscription
     * setting as false. Failure passes the name to showApproveError. The callback is invoked last
     * with the outcome in both cases.
     */
    private suspend fun approveJoinRequest(): Any {
        val viewModel = valueV as ChannelViewModel
        val userId = valueX as String
        // runCatching turns any failure in building or committing the batch into false, so the UI
        // updates and the callback still run.
        val result = runCatching {
            val batch = viewModel.firestore.batch()
            batch.b(viewModel.joinRequests().n(userId))
            batch.c(
                viewModel.firestore.b("users").n(userId),
                mapOf("joinedChannelIds" to cf.t_2.a(viewModel.channelId)),
                cf.m0.c
            )
            batch.a().await()
            true
        }
        val approved = result.getOrDefault(false)
        if (approved) {
            viewModel.isProcessing.value = false
            viewModel.approvedName.value = valueW as String
            viewModel.showApproved.value = true
            val context = viewModel.appContext
            if (context != null) {
                SettingsStore.saveChannelSubscribed(context, userId, viewModel.channelId, false)
            }
        } else {
            viewModel.showApproveError(valueW as String)
        }
        (valueC as ChannelJoinCallback).invoke(approved)
        return Unit
    }
}
