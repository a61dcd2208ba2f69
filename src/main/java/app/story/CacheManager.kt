/*
 * Keeps one on-disk story media store and evicts cached media whose access is revoked or expired.
 * openCache builds the store once under mutex, clears leftover decoded files, and then applies
 * evictions queued while no store existed. removeStory, removeChannel and handleHttpError write 0L
 * for the affected hashes and call runOrDefer, which closes matching leases and queues their keys
 * in pendingKeys. purgePending then deletes each queued key's spans and decoder folder. Shared
 * state is guarded by monitor, and code that holds both locks takes mutex before monitor.
 */
package app.story

import android.content.Context
import com.google.firebase.auth.FirebaseAuth
import j7.b_2
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import m7.d
import m7.z_2
import n7.a_2
import n7.l
import n7.o_2
import n7.i
import n7.j
import n7.p
import n7.x

object CacheManager {
    @Volatile
    var cache: DecoderStore? = null

    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val mutex = Mutex()
    val monitor = Any()

    /**
     * Live leases by cache key; purgePending drops an entry only after evictMatching has marked
     * its lease initialized.
     */
    val states = mutableMapOf<String, CacheLease>()
    /**
     * Data sources reading under each lease; on eviction the whole set is removed and every source
     * is closed on scope.
     */
    val waiters = mutableMapOf<CacheLease, MutableSet<LeasedDataSource>>()

    /**
     * Keys whose stored spans and decoder folder still wait for deletion by purgePending.
     */
    val pendingKeys = mutableSetOf<String>()
    /**
     * Eviction predicates kept by runOrDefer while cache is null; openCache runs each against the
     * new store, then clears the list.
     */
    val pendingCallbacks = mutableListOf<(CacheIdentity) -> Boolean>()

    /**
     * Times by hashed account, by account and channel, and by account, channel and story; removals
     * write 0L here, and getStoryInfo reads missing entries as 0L.
     */
    val accountTimes = mutableMapOf<String, Long>()
    val channelTimes = mutableMapOf<Pair<String, String>, Long>()
    val storyTimes = mutableMapOf<Triple<String, String, String>, Long>()

    // AuthStateListener kind 0: the hash of the account whose cache usage was last counted (null when
    // signed out), that count (MediaCache.diskUsageCount), and the context it is counted in.
    @Volatile var lastSetUid: String? = null
    @Volatile var cachedCount: Long = 0L
    val appContext: Context get() = app.call.CallManager.application

    suspend fun openCache(context: Context): DecoderStore =
        mutex.withLock {
            // A caller that waited on mutex gets the store the first caller built instead of
            // opening a second one.
            cache?.let { return@withLock it }

            val cacheDirectory = File(context.cacheDir, "private_story_media_v1")
            val decoderDirectory = File(cacheDirectory, "decode")
            decoderDirectory.mkdirs()
            // Drop decoded files left over from an earlier run and remove emptied folders.
            decoderDirectory.listFiles()?.forEach { entry ->
                entry.listFiles()?.filter { it.isFile }?.forEach { it.delete() }
                // A folder is removed only once it is empty, so one that still holds subfolders
                // stays; a stray plain file at this level is removed too.
                if (entry.isFile || entry.listFiles()?.isEmpty() == true) entry.delete()
            }

            val spanCache = o_2(File(cacheDirectory, "spans"), l())
            // If e() fails, m() is attempted and its own failure is ignored; the original
            // exception still propagates, so cache stays null and a later call can retry.
            try {
                spanCache.e()
            } catch (e: Exception) {
                runCatching { spanCache.m() }
                throw e
            }

            val store =
                DecoderStore(
                    cache = spanCache,
                    decoderDirectory = decoderDirectory
                )

            synchronized(monitor) {
                cache = store
                // An entry that parseCacheKey cannot read yields null and is queued for deletion
                // whatever the predicate would say.
                pendingCallbacks.forEach { eligible ->
                    pendingKeys +=
                        store.cache.j().filter { key ->
                            parseCacheKey(key)?.let(eligible) ?: true
                        }
                }
                pendingCallbacks.clear()
                evictExpired(store)
                purgePending(store)
            }

            // The callback given to d re-checks expiry against whatever store cache holds when it
            // runs.
            FirebaseAuth.getInstance().d {
                synchronized(monitor) {
                    cache?.let { evictExpired(it) }
                }
            }

            scope.launch {
                synchronized(monitor) {
                    evictExpired(store)
                    purgePending(store)
                }
            }
            store
        }

    fun checkAccess(lease: CacheLease) {
        val accountHash =
            FirebaseAuth.getInstance().e()?.let { it.b.a }
        val now = System.currentTimeMillis()

        // A lease evicted by evictMatching is refused even if its identity would still pass
        // isValidIdentity.
        if (lease.initialized || !isValidIdentity(lease.identity, accountHash, now)) throw storyUnavailable()
    }

    fun handleHttpError(
        lease: CacheLease,
        e: Exception
    ) {
        val responseError =
            generateSequence<Throwable>(e) { it.cause }
                .filterIsInstance<z_2>()
                .firstOrNull()
        // Only the first z_2 in the cause chain counts. For example, a wrapper whose cause is a
        // z_2 with d 403 evicts this lease's story, while d 500 or no z_2 leaves the cache
        // untouched.
        if (responseError == null || responseError.d !in setOf(401, 403, 404, 410)) return

        val identity = lease.identity

        runOrDefer(
            action = { storyTimes[Triple(identity.accountHash, identity.channelHash, identity.storyHash)] = 0L },
            evict = { it == identity }
        )
    }

    fun removeStory(
        accountId: String,
        channelId: String,
        storyId: String
    ) {
        // Raw ids are hashed so they compare equal to the hashes held in CacheIdentity and in the
        // time maps.
        val accountSha256 = sha256Hex(accountId)
        val channelSha256 = sha256Hex(channelId)
        val storySha256 = sha256Hex(storyId)
        runOrDefer(
            action = { storyTimes[Triple(accountSha256, channelSha256, storySha256)] = 0L },
            evict = {
                it.accountHash == accountSha256 && it.channelHash == channelSha256 && it.storyHash == storySha256
            }
        )
    }

    @JvmStatic fun removeChannel(
        accountId: String,
        channelId: String
    ) {
        val accountSha256 = sha256Hex(accountId)
        val channelSha256 = sha256Hex(channelId)
        // Matches every story of the channel, whatever its story hash.
        runOrDefer(
            action = { channelTimes[accountSha256 to channelSha256] = 0L },
            evict = { it.accountHash == accountSha256 && it.channelHash == channelSha256 }
        )
    }

    fun evictExpired(store: DecoderStore) {
        val accountHash =
            FirebaseAuth.getInstance().e()?.let { it.b.a }
        val now = System.currentTimeMillis()
        evictMatching(store) { !isValidIdentity(it, accountHash, now) }
    }

    fun runOrDefer(
        action: () -> Unit,
        evict: (CacheIdentity) -> Boolean
    ) {
        synchronized(monitor) {
            // The new time and the eviction happen in one monitor block, so no other monitor
            // holder sees one without the other.
            action()

            val store = cache
            // With no store yet, live leases are still evicted now, and the predicate is kept so
            // openCache can match stored entries later.
            if (store == null) pendingCallbacks += evict
            evictMatching(store, evict)
        }

        scope.launch {
            // Taking mutex makes this wait for any openCache in progress; if no store exists, the
            // keys stay queued.
            mutex.withLock {
                val store = cache ?: return@withLock
                synchronized(monitor) { purgePending(store) }
            }
        }
    }

    fun evictMatching(
        store: DecoderStore?,
        evict: (CacheIdentity) -> Boolean
    ) {
        val evicted = states.values.filterTo(mutableListOf()) { evict(it.identity) }
        evicted.forEach {
            // From now on checkAccess rejects this lease.
            it.initialized = true
            pendingKeys += it.identity.key
            // Waiters are closed in coroutines, so close never runs inside this call.
            waiters.remove(it)?.forEach { waiter ->
                scope.launch { waiter.close() }
            }
        }

        store?.run {
            pendingKeys +=
                cache.j().filter { key ->
                    parseCacheKey(key)?.let(evict) ?: true
                }
        }
    }

    fun purgePending(store: DecoderStore) {
        // A key leaves pendingKeys only after its spans and files are deleted, so a key whose
        // deletion throws stays queued.
        val i = pendingKeys.iterator()
        while (i.hasNext()) {
            val key = i.next()
            val spanCache = store.cache
            // Remove every cached span stored under this key.
            synchronized(spanCache) {
                b_2.l(!spanCache.x)
                for (span in spanCache.i(key)) {
                    spanCache.p(span)
                }
            }
            // Decoded files for a key live in a folder named by sha256Hex of the key.
            val directory = File(store.decoderDirectory, sha256Hex(key))
            directory.listFiles()?.filter { it.isFile }?.forEach { it.delete() }
            if (directory.listFiles()?.isEmpty() == true) directory.delete()
            // A live lease under this key keeps its entry; only evicted leases are dropped.
            states[key]?.takeIf(CacheLease::initialized)?.let { states.remove(key) }
            i.remove()
        }
    }

    fun getStoryInfo(
        accountHash: String,
        channelHash: String,
        storyHash: String
    ): StoryMediaAuthorization {
        // Gives an unseen story an explicit 0L entry.
        storyTimes.putIfAbsent(Triple(accountHash, channelHash, storyHash), 0L)

        return StoryMediaAuthorization(
            accountTimes[accountHash] ?: 0L,
            channelTimes[accountHash to channelHash] ?: 0L,
            storyTimes[Triple(accountHash, channelHash, storyHash)] ?: 0L,
            accountHash,
            channelHash,
            storyHash
        )
    }

    fun storyUnavailable(): a_2 {
        return a_2("This story is no longer available")
    }
}
