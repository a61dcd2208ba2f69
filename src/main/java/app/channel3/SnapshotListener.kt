/*
 * Routes Firestore snapshot events into ChannelViewModel state, with kind choosing one of four
 * handlers behind the single onEvent entry point. Kind 0 turns a query of user documents into the
 * subscriber list, a distinct reader count and the selected owner. Kind 1 reads the channel
 * document into name, owner, avatar, links, appearance, displayed subscriber count and view-growth
 * settings, and kind 2 builds a sorted list of banned users. Any other kind only records whether a
 * document exists. Server-sourced snapshots are counted through logReads, and follow-up work is
 * launched in viewModelScope because onEvent itself cannot suspend.
 */
package app.channel3

import androidx.lifecycle.viewModelScope
import app.emoji.SettingsStore
import app.emoji.SubscriberItem
import app.firestore.DocumentSnapshot2
import app.firestore.FieldValues
import app.firestore.FirestoreException
import app.firestore.QuerySnapshot
import app.firestore.SetOptions
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch

/**
 * Each instance serves one listener registration, so kind must match the snapshot type that
 * registration delivers: every branch casts result to QuerySnapshot or DocumentSnapshot2, and a
 * mismatch throws ClassCastException.
 */
class SnapshotListener(val viewModel: ChannelViewModel, val kind: Int) : app.firestore.SnapshotListener {

    override fun onEvent(result: Any?, error: FirestoreException?) {
        when (kind) {
            0 -> {
                val snapshot = result as QuerySnapshot?
                val ownerId = viewModel.ownerId
                when {
                    error != null -> {
                        // On error the count falls back to the owner alone (1 if ownerId is
                        // non-blank, else 0), and the subscriber list is emptied.
                        viewModel.readsCountFlow.value = if (ownerId.isNullOrBlank()) 0 else 1
                        viewModel.subscribersListFlow.value = emptyList()
                    }
                    snapshot != null -> {
                        // Only server results reach logReads, and they are counted by changed
                        // documents rather than all documents, so a replay from cache adds
                        // nothing.
                        if (!snapshot.getMetadata().isFromCache) {
                            viewModel.logReads(snapshot.getDocumentChanges().size.toLong())
                        }
                        val userIds = snapshot.getDocuments().map { it.id }
                        // The owner is counted once even without a document of their own: ids
                        // u1,u2 with owner u2 give 2, with owner u3 give 3, and a null owner adds
                        // a blank string that the filter drops.
                        viewModel.readsCountFlow.value = (userIds + (ownerId ?: "")).filter {
                            it.isNotBlank()
                        }.distinct().size
                        // A missing username falls back to the first 10 characters of the uid, and
                        // a leading @ is stripped from a present one.
                        val subscribers = snapshot.getDocuments().map { doc ->
                            val uid = doc.id
                            SubscriberItem(
                                uid = uid,
                                username = doc.getString("username")?.removePrefix("@")
                                    ?: uid.take(10)
                            )
                        }
                        viewModel.subscribersListFlow.value = subscribers
                        // Selection moves to the owner only when the owner is in this list;
                        // otherwise the previous selection stays.
                        if (ownerId != null) {
                            val ownerSub = subscribers.find { it.uid == ownerId }
                            if (ownerSub != null) {
                                viewModel.selectedSubscriberFlow.value = ownerSub
                            }
                        }
                        // Each user without a username gets one membership check: the uid goes
                        // into pendingPostIds before the launch, so later snapshots skip it for as
                        // long as it stays in that set.
                        val missing = snapshot.getDocuments().filter { doc ->
                            val uid = doc.id
                            doc.getString("username").isNullOrBlank() && uid !in viewModel.pendingPostIds
                        }
                        missing.forEach { doc ->
                            val uid = doc.id
                            viewModel.pendingPostIds.add(uid)
                            viewModel.viewModelScope.launch {
                                this@SnapshotListener.viewModel.ensureChannelMembership(uid)
                            }
                        }
                    }
                }
            }
            1 -> {
                val doc = result as DocumentSnapshot2?
                if (error != null) {
                    viewModel.loadErrorFlow.value = true
                } else {
                    if (doc != null && !doc.getMetadata().isFromCache) {
                        viewModel.logReads(1L)
                    }
                    // A null doc is not treated as an error: every field below falls back to its
                    // default, such as the name Channel and isPublic false.
                    viewModel.loadingFlow.value = true
                    val name = doc?.getString("name")?.trim()?.takeIf { it.isNotBlank() } ?: "Channel"
                    viewModel.channelNameFlow.value = name
                    // ownerId is stored as read, possibly blank, while the local copy below drops
                    // blanks, so a blank owner selects nobody.
                    viewModel.ownerId = doc?.getString("ownerId")
                    viewModel.ownerIdFlow.value = viewModel.ownerId
                    val ownerId = viewModel.ownerId?.takeIf {
                        it.isNotBlank()
                    }
                    if (ownerId != null) {
                        // The owner is looked up in membersFlow first, then in
                        // subscribersListFlow, and otherwise a placeholder named by the first 10
                        // characters of the id is selected.
                        val ownerSub = viewModel.membersFlow.value.find { it.uid == ownerId }
                            ?: viewModel.subscribersListFlow.value.find { it.uid == ownerId }
                        viewModel.selectedSubscriberFlow.value =
                            ownerSub ?: SubscriberItem(ownerId, ownerId.take(10))

                        viewModel.viewModelScope.launch {
                            this@SnapshotListener.viewModel.updateApprovedSubscriberCount(
                                ownerId
                            )
                        }
                    }
                    // currentUserId, read through FirebaseAuth, is compared with ownerId here and
                    // in both public-link checks below; setChannelActive(true) runs only on a
                    // match and is not undone in this handler.
                    val currentUserId =
                        FirebaseAuth.getInstance().e()?.b?.a
                    if (
                        !currentUserId.isNullOrBlank() &&
                        currentUserId == viewModel.ownerId
                    ) {
                        viewModel.setChannelActive(true)
                    }
                    // avatarUrl wins over avatarDataUrl; a found value is saved through
                    // SettingsStore, so the else branch can show the last saved one when the
                    // document has neither.
                    val channelAvatarUrl = doc?.getString("avatarUrl")?.takeIf { it.isNotBlank() }
                        ?: doc?.getString("avatarDataUrl")?.takeIf { it.isNotBlank() }
                    if (channelAvatarUrl != null) {
                        viewModel.channelTitleFlow.value = channelAvatarUrl
                        viewModel.appContext?.let {
                            SettingsStore.saveChannelAvatarUrl(
                                it,
                                viewModel.channelId,
                                channelAvatarUrl
                            )
                        }
                    } else {
                        viewModel.channelTitleFlow.value = viewModel.appContext?.let {
                            SettingsStore.getChannelAvatarUrl(
                                it,
                                viewModel.channelId
                            )
                        }
                    }
                    viewModel.bioFlow.value =
                        doc?.getString("bio") ?: doc?.getString("description") ?: ""
                    // Slashes are trimmed from both ends of the slug, so /news/ becomes news.
                    val publicSlug = doc?.getString("publicSlug")?.trim()?.trim('/')
                        ?.takeIf { it.isNotBlank() }
                    val inviteCode = doc?.getString("inviteCode")?.trim()?.takeIf { it.isNotBlank() }
                    viewModel.isPublicFlow.value = doc?.getBoolean("isPublic") == true
                    // A public channel with a slug gets a slug link, a private one with an invite
                    // code gets a link with + before the code, and any other pairing gives null.
                    viewModel.avatarErrorFlow.value = when {
                        viewModel.isPublicFlow.value && publicSlug != null -> "https://app.example/$publicSlug"
                        !viewModel.isPublicFlow.value && inviteCode != null -> "https://app.example/+$inviteCode"
                        else -> null
                    }
                    // For the owner of a public channel with no slug, syncPublicChannelLink
                    // launches only while add on removedPostIds still returns true; the add is
                    // checked last, so once channelId is in that set repeat snapshots skip the
                    // launch.
                    if (
                        viewModel.isPublicFlow.value &&
                        publicSlug == null &&
                        currentUserId != null &&
                        currentUserId == viewModel.ownerId &&
                        viewModel.removedPostIds.add(viewModel.channelId)
                    ) {
                        viewModel.viewModelScope.launch {
                            this@SnapshotListener.viewModel.syncPublicChannelLink(this@SnapshotListener.viewModel.channelId)
                        }
                    }
                    // With a slug present, the owner mirrors name, description, avatar and
                    // subscriber count into public_channel_links under that slug.
                    if (viewModel.isPublicFlow.value && publicSlug != null && currentUserId != null && currentUserId == viewModel.ownerId) {
                        val channelName = viewModel.channelNameFlow.value
                        val description = viewModel.bioFlow.value
                        val avatarUrl = channelAvatarUrl ?: ""
                        val subscriberCount = doc?.getLong("subscriberCount") ?: 1L
                        // The mirrored fields are joined with the unit separator character, so the
                        // set runs only when one of them changes: a snapshot that differs only in
                        // appearance fields yields the old signature and writes nothing.
                        val signature = listOf(
                            viewModel.channelId,
                            publicSlug,
                            channelName,
                            description,
                            avatarUrl,
                            subscriberCount.toString()
                        ).joinToString("\u001f")
                        if (viewModel.publicLinkSignature != signature) {
                            viewModel.publicLinkSignature = signature
                            viewModel.db.collection("public_channel_links").document(publicSlug).set(
                                mapOf(
                                    "channelId" to viewModel.channelId, "ownerId" to currentUserId, "slug" to publicSlug, "name" to channelName, "description" to description, "avatarUrl" to avatarUrl, "subscriberCount" to subscriberCount, "updatedAt" to FieldValues.b
                                ), SetOptions.c
                            ).addOnFailureListener {
                                // Clearing the signature on failure makes the next owner snapshot
                                // try the write again instead of treating the failed values as
                                // saved.
                                viewModel.publicLinkSignature = null
                            }
                        }
                    }
                    // headerBackgroundIndex is clamped into 0..7, so 12 becomes 7, -3 becomes 0,
                    // and a missing field gives 0.
                    viewModel.subscriberCountFlow.value =
                        (doc?.getLong("headerBackgroundIndex") ?: 0L).toInt()
                            .coerceIn(0, 7)
                    // Both emoji strings are cut to 8 UTF-16 chars; the pattern emoji falls back
                    // to a default when blank, while the status emoji may stay empty.
                    viewModel.appearancePatternEmojiFlow.value = doc?.getString("appearancePatternEmoji")?.trim()?.take(8)?.takeIf {
                        it.isNotBlank()
                    } ?: "📈"
                    viewModel.appearanceEmojiFlow.value =
                        doc?.getString("appearanceStatusEmoji")?.trim()?.take(8) ?: ""
                    val exactDisplayCount = doc?.getLong("displaySubscribersCount")
                    val displayGrowthEnabled =
                        doc?.getBoolean("displaySubscribersAutoGrowthEnabled") == true
                    // The growth base count falls back to displaySubscribersCount when no base
                    // count is stored.
                    val displayBaseCount =
                        doc?.getLong("displaySubscribersBaseCount") ?: exactDisplayCount
                    val displayBaseAt =
                        ChannelViewModel.toEpochMillis(doc?.get("displaySubscribersBaseAt"))
                    // The growth step defaults to 1,080 × 100,000 = 108,000,000 ms (30 hours) and
                    // is never below 60,000 ms, so a stored 5,000 becomes 60,000.
                    val displayGrowthStepMs =
                        (doc?.getLong("displaySubscribersGrowthStepMs")
                            ?: 1_080L * 100_000L).coerceAtLeast(1L * 60L * 1_000L)
                    // The real base is clamped into 0..Int.MAX_VALUE before narrowing to Int, so a
                    // negative value becomes 0 and an oversized one cannot wrap.
                    val displayRealBaseCount =
                        doc?.getLong("displaySubscribersRealBaseCount")
                            ?.coerceAtLeast(0L)
                            ?.coerceAtMost(Int.MAX_VALUE.toLong())
                            ?.toInt()
                    // A growth plan exists only when growth is enabled, a base count is known and
                    // baseAt is positive; otherwise boostSchedule is cleared and the exact count,
                    // if any, is shown.
                    viewModel.boostSchedule = if (displayGrowthEnabled && displayBaseCount != null && displayBaseAt > 0L) DisplayCountPlan(
                        baseCount = displayBaseCount,
                        baseAt = displayBaseAt,
                        stepMs = displayGrowthStepMs
                    )
                    else null
                    val displayCount = viewModel.boostSchedule?.let { plan ->
                        ChannelViewModel.interpolatedSubscriberCount(
                            plan
                        )
                    }
                        ?: exactDisplayCount
                    if (displayCount != null) {
                        // realBase takes the document's value, then cachedSubscriberBase, then the
                        // current displaySubscribersFlow value if above 0, and is otherwise null.
                        viewModel.publishSubscriberCount(
                            count = displayCount,
                            realBase = displayRealBaseCount
                                ?: viewModel.cachedSubscriberBase
                                ?: viewModel.displaySubscribersFlow.value.takeIf { it > 0 }
                        )
                    } else {
                        // With no count in the document, the count cached in SettingsStore is
                        // published only while publishedCountFlow is still null, so a value
                        // already published is not replaced here.
                        if (viewModel.publishedCountFlow.value == null) viewModel.appContext?.let { context ->
                            SettingsStore.getChannelPublicSubscriberCount(
                                context,
                                viewModel.channelId
                            )
                        }?.let { cached ->
                            viewModel.publishSubscriberCount(
                                count = cached.toLong(),
                                realBase = viewModel.appContext?.let {
                                    SettingsStore.getChannelPublicSubscriberRealBase(
                                        it,
                                        viewModel.channelId
                                    )
                                }
                            )
                        }
                    }
                    // The ticker restarts after every successful channel snapshot, once
                    // boostSchedule has been set, whether or not a plan exists.
                    viewModel.restartBoostTicker()
                    viewModel.autoViewGrowthEnabledFlow.value =
                        doc?.getBoolean("autoViewGrowthEnabled") == true
                    viewModel.lastSeenTimeFlow.value = doc?.getLong("autoViewGrowthStartedAt") ?: 0L
                    viewModel.emojiBoostEnabledFlow.value =
                        doc?.getBoolean("emojiBoostEnabled") == true
                    // Each snapshot with auto view growth on calls simulateViews on the current
                    // posts, and one with it off cancels scheduled boosts.
                    if (viewModel.autoViewGrowthEnabledFlow.value) {
                        viewModel.simulateViews(viewModel.postsState.value)
                    } else {
                        viewModel.cancelScheduledBoosts()
                    }
                }
            }
            2 -> {
                val flow = viewModel.subscriberPreviewFlow
                val snapshot = result as QuerySnapshot?
                when {
                    error != null -> {
                        // An error empties the banned list instead of keeping the previous one.
                        flow.value = kotlin.collections.emptyList<BannedChannelUser>()
                    }
                    snapshot != null -> {
                        if (!snapshot.getMetadata().isFromCache) {
                            viewModel.logReads(snapshot.getDocumentChanges().size.toLong())
                        }
                        // uid prefers a uid field over the document id; username prefers the
                        // top-level field, then the nested subscriber map, then the first 10
                        // characters of uid, and loses a leading @.
                        flow.value = snapshot.getDocuments().map { doc ->
                            val subscriber = doc.get("subscriber") as? Map<*, *>
                            val uid = doc.getString("uid") ?: doc.id
                            val username = doc.getString("username") ?: (subscriber?.get("username") as? String)
                                ?: uid.take(10)
                            // displayName tries displayName, then name in the nested map, and ends
                            // as an empty string; the avatar tries three keys, and a blank result
                            // becomes null.
                            val displayName = (subscriber?.get("displayName") as? String)
                                ?: (subscriber?.get("name") as? String).orEmpty()
                            val avatarUrl = (subscriber?.get("avatarUrl") as? String)
                                ?: (subscriber?.get("photoUrl") as? String)
                                ?: (subscriber?.get("profileImageUrl") as? String)
                            // The list is sorted newest ban first by bannedAt, with ties ordered
                            // by displayName and then username, so empty display names come before
                            // others.
                            BannedChannelUser(
                                uid = uid,
                                username = username.removePrefix("@"),
                                displayName = displayName,
                                avatarUrl = avatarUrl?.takeIf { it.isNotBlank() },
                                bannedAt = ChannelViewModel.toEpochMillis(doc.get("bannedAt"))
                            )
                        }.sortedWith(
                            compareByDescending<BannedChannelUser> { it.bannedAt }
                                .thenBy { it.displayName }
                                .thenBy { it.username })
                    }
                }
            }
            else -> {
                // The error argument is not read here, so a failed event with a null result
                // reports false, as does a document that does not exist.
                val doc = result as DocumentSnapshot2?
                viewModel.channelLoadedFlow.value = doc != null && doc.exists()
            }
        }
    }
}
