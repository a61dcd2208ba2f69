/*
 * Builds a live feed of story groups for the signed-in account from per-channel database listeners
 * and sends each rebuilt list into a coroutine producer channel. produceStoryFeed creates the
 * shared maps and sets, and a lock token that every listener callback receives, so all writers and
 * readers work on the same state. Each emit first checks that the current auth user still matches
 * repo.uid; on a mismatch it clears the account cache, sends an empty list and closes the channel.
 * Closing the channel ends awaitClose, which removes every listener and the cleanup job.
 */
package app.story

import android.content.SharedPreferences
import app.common.CacheKeyAction
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import app.firestore.FieldPath
import app.firestore.ListenerRegistration
import app.firestore.MetadataChanges
import com.google.firebase.firestore.Query
import java.util.Date
import java.util.LinkedHashMap
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

object StoryFeedProducer {
    @JvmStatic fun emitVisibleStories(
        repo: StoryRepository,
        onStories: ListStateUpdater,
        producerScope: ProducerScope<List<ChannelStoryGroup>>,
        lockToken: Any,
        visibleChannels: List<StoryChannel>,
        channelPermissions: Map<String, String>,
        seenChannels: Set<String>,
        hiddenChannels: Set<String>,
        bannedChannels: Set<String>,
        deletedChannels: Set<String>,
        channelStories: Map<String, List<StoryPost>>
    ) {
        // On a mismatch, including sign-out where currentUser is null, the feed ends instead of
        // showing another account's stories.
        val active = repo.auth.currentUser
        if (active?.uid != repo.uid) {
            val cacheKey = StoryCacheKeys.forAccount(repo.uid)
            StoryCacheManager.clear(StoryCacheMatcher(cacheKey, 0), CacheKeyAction(cacheKey, 2))
            if (repo.options.shouldClearCache()) {
                (repo.options.prefs as SharedPreferences).edit().clear().apply()
            }
            onStories(emptyList())
            producerScope.trySend(emptyList())
            // Closing the producer resumes produceStoryFeed's awaitClose, which runs its teardown
            // block.
            producerScope.close()
            return
        }

        // Read once, so every channel in this pass is judged against the same instant.
        val now = System.currentTimeMillis()
        // The lock is the token shared with the listener callbacks, so the sets are read as one
        // consistent snapshot.
        val stories = synchronized(lockToken) {
            visibleChannels.mapNotNull { ch ->
                val canPost = VideoPickerFunctions.isSameUser(repo.uid, channelPermissions[ch.id])
                // A channel passes only if it is in both seenChannels and hiddenChannels, and
                // either canPost holds or it is in bannedChannels. Example: a channel in seen,
                // hidden and banned with canPost false passes, but isVisibleOnly is false, so it
                // is dropped if it is also in deletedChannels.
                val active = ch.id in seenChannels && ch.id in hiddenChannels && (canPost || ch.id in bannedChannels)
                val isVisibleOnly = canPost && active
                if (!active || (ch.id in deletedChannels && !isVisibleOnly)) return@mapNotNull null

                // A channel with no story list yet gets an empty group rather than being skipped.
                val videos = VideoPickerFunctions.activeStories(channelStories[ch.id] ?: emptyList(), now)
                // The per-channel seen IDs live under "seen_" plus the channel id, which is the
                // same prefix the preference listener in produceStoryFeed watches.
                val shown = repo.prefs.getStringSet("seen_" + ch.id, emptySet()) ?: emptySet()

                ChannelStoryGroup(
                    channel = ch.withCanPost(isVisibleOnly),
                    stories = videos,
                    seenIds = shown.toSet()
                )
            }
        }
        // trySend never suspends; a failed send is ignored.
        producerScope.trySend(stories)
    }

    fun emitUnblockedStories(
        repo: StoryRepository,
        onUnblocked: ListStateUpdater,
        lockToken: Any,
        limitedChannels: ArrayList<StoryChannel>,
        permissions: LinkedHashMap<String, Boolean>,
        activeStatus: LinkedHashMap<String, Boolean>
    ) {
        val active = repo.auth.currentUser
        if (active?.uid != repo.uid) {
            val cacheKey = StoryCacheKeys.forAccount(repo.uid)
            StoryCacheManager.clear(StoryCacheMatcher(cacheKey, 0), CacheKeyAction(cacheKey, 2))
            if (repo.options.shouldClearCache()) {
                (repo.options.prefs as SharedPreferences).edit().clear().apply()
            }
            onUnblocked(emptyList())
            return
        }

        // Cache updates happen under the same lock, so they are not interleaved with listener
        // writes.
        val unblocked = synchronized(lockToken) {
            val cachedIds = repo.options.cachedChannels().map { it.id }.toSet()
            limitedChannels.mapNotNull { ch ->
                val canPost = permissions[ch.id]
                val banned = activeStatus[ch.id]
                // A missing entry (null) counts as not false. Example: canPost null and banned
                // true neither saves nor removes. Only true and true saves, and any false removes.
                if (canPost != false && banned != false) {
                    if (canPost == true && banned == true) {
                        repo.options.saveChannel(ch)
                    }
                } else {
                    repo.options.removeChannel(ch.id)
                }
                // channelUid is set to repo.uid only for channels already in the options cache.
                val isVisibleOnly = StoryVisibility.isVisibleOnlyUnblock(
                    uid = repo.uid,
                    channelUid = if(ch.id in cachedIds) repo.uid else null,
                    canPost = canPost,
                    banned = banned,
                    hasValidCache = repo.options.isMuted(ch.id)
                )
                if(isVisibleOnly) ch.withCanPost(true) else null
            }
        }
        // This result goes only to the callback and is never sent into the producer channel.
        onUnblocked(unblocked)
    }
    /**
     * Must run inside a producer scope, because it sends, closes, and suspends in awaitClose until
     * the channel is closed or cancelled.
     */
    suspend fun ProducerScope<List<ChannelStoryGroup>>.produceStoryFeed(
        repo: StoryRepository,
        onStories: ListStateUpdater,
        channelIds: List<StoryChannel>,
        onError: (Throwable?) -> Unit,
    ) {
        // With no uid there is no account to listen for, so the feed ends immediately.
        if (repo.uid.isBlank()) {
            onStories(emptyList())
            trySend(emptyList())
            close()
            return
        }

        val db = repo.firestore
        val limitedChannels = repo.filterStoryChannels(channelIds)
        // All of these start empty and are filled only by the listener callbacks registered below.
        val channelPermissions = LinkedHashMap<String, String>()
        val bannedUsers = LinkedHashSet<String>()
        val seenChannels = LinkedHashSet<String>()
        val hiddenChannels = LinkedHashSet<String>()
        val deletedChannels = LinkedHashSet<String>()
        val channelActive = LinkedHashMap<String, Boolean>()
        val uncacheBlockedStories = LinkedHashMap<String, Boolean>()
        val limitedStories = LinkedHashMap<String, ArrayList<Story>>()
        val lockToken = Any()

        // This passes channelActive as the permissions map and uncacheBlockedStories as the
        // activeStatus map.
        emitUnblockedStories(repo, onStories, lockToken, limitedChannels, channelActive, uncacheBlockedStories)
        // Because seenChannels is still empty, no channel passes the check, so the first list sent
        // is empty.
        emitVisibleStories(repo, onStories, this, lockToken, limitedChannels, channelPermissions, seenChannels, hiddenChannels, bannedUsers, deletedChannels, limitedStories)

        // Kept so that awaitClose can remove every registration.
        val listeners = mutableListOf<ListenerRegistration>()
        // Each channel gets three listeners: its own document, the user's banned_users entry, and
        // the user's subscribers entry.
        for (ch in limitedChannels) {
            val channelRef = db.collection("channels").document(ch.id)
            listeners.add(
                channelRef.addSnapshotListener(
                    MetadataChanges.INCLUDE,
                    UserProfileCallback(
                        repo,
                        ch,
                        lockToken,
                        channelActive,
                        seenChannels,
                        channelPermissions,
                        onStories,
                        limitedChannels,
                        uncacheBlockedStories,
                        this,
                        hiddenChannels,
                        bannedUsers,
                        deletedChannels,
                        limitedStories
                    )
                )
            )

            // This uses the same callback type as above, but the maps are passed in a different
            // order, so each one fills a different parameter. Keep this order when editing.
            listeners.add(
                channelRef.collection("banned_users").document(repo.uid)
                    .addSnapshotListener(
                        MetadataChanges.INCLUDE,
                        UserProfileCallback(
                            repo,
                            ch,
                            lockToken,
                            uncacheBlockedStories,
                            hiddenChannels,
                            onStories,
                            limitedChannels,
                            channelActive,
                            this,
                            channelPermissions,
                            seenChannels,
                            bannedUsers,
                            deletedChannels,
                            limitedStories
                        )
                    )
            )

            listeners.add(
                channelRef.collection("subscribers").document(repo.uid)
                    .addSnapshotListener(
                        MetadataChanges.INCLUDE,
                        ChannelEventHandler(
                            repo,
                            ch,
                            lockToken,
                            bannedUsers,
                            onStories,
                            this,
                            limitedChannels,
                            channelPermissions,
                            seenChannels,
                            hiddenChannels,
                            deletedChannels,
                            limitedStories
                        )
                    )
            )
        }

        // Unexpired stories of each channel, registered after all channel document listeners.
        val storyListeners = ArrayList<ListenerRegistration>(limitedChannels.size)
        // The expiresAt cutoff is fixed when the query is registered, so stories expiring later
        // remain in the result. emitVisibleStories passes the current time to activeStories on
        // every emit.
        for (ch in limitedChannels) {
            storyListeners.add(
                db.collection("channels").document(ch.id).collection("stories")
                    .whereGreaterThan(
                        FieldPath.of("expiresAt"),
                        Timestamp(Date())
                    )
                    .orderBy("expiresAt", Query.Direction.DESCENDING)
                    .addSnapshotListener(
                        StoryListSyncListener(
                            lockToken,
                            repo,
                            ch,
                            onError,
                            limitedStories,
                            deletedChannels,
                            onStories,
                            this,
                            limitedChannels,
                            channelPermissions,
                            seenChannels,
                            hiddenChannels,
                            bannedUsers
                        )
                    )
            )
        }

        // The key can be null, which the safe call treats as no match.
        val prefsListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key?.startsWith("seen_") == true) {
                emitVisibleStories(repo, onStories, this, lockToken, limitedChannels, channelPermissions, seenChannels, hiddenChannels, bannedUsers, deletedChannels, limitedStories)
            }
        }
        // Android keeps these listeners weakly. The awaitClose lambda references prefsListener,
        // which keeps it alive for the feed's lifetime.
        repo.prefs.registerOnSharedPreferenceChangeListener(prefsListener)

        // Firebase calls this on registration and on every sign-in change. The uid check in
        // emitVisibleStories then either rebuilds the list or ends the feed.
        val authListener = object : FirebaseAuth.AuthStateListener {
            override fun onAuthStateChanged(auth: FirebaseAuth) {
                emitVisibleStories(repo, onStories, this@produceStoryFeed, lockToken, limitedChannels, channelPermissions, seenChannels, hiddenChannels, bannedUsers, deletedChannels, limitedStories)
            }
        }
        repo.auth.addAuthStateListener(authListener)

        // Runs as a child of the producer scope, so it is also cancelled if the scope is
        // cancelled.
        val cleanupJob = launch {
            val cleanup = StoryCacheCleanup(repo, onStories, this@produceStoryFeed, lockToken, limitedChannels, channelPermissions, seenChannels, hiddenChannels, bannedUsers, deletedChannels, limitedStories)
            cleanup()
        }

        // Teardown runs once on close or cancellation, covering cleanup, query listeners, document
        // listeners, the auth listener and the preference listener.
        awaitClose {
            cleanupJob.cancel()
            storyListeners.forEach { it.remove() }
            listeners.forEach { it.remove() }
            repo.auth.removeAuthStateListener(authListener)
            repo.prefs.unregisterOnSharedPreferenceChangeListener(prefsListener)
        }
    }

}
