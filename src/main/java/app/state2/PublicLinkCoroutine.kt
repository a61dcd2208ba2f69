/*
 * Suspending helpers used by the channel and avatar screens. They run a scope block, collect a
 * flow either in the caller's context or in a given one, and publish a channel's public slug. They
 * also fill subscriber profiles from user documents, add an admin, and animate the avatar overlay.
 * Most of them work on a ChannelViewModel's database handle and its mutable state: channelLink,
 * removedPostIds, the admin list and the pending admin ids.
 */
package app.state2

import app.avatar.AvatarState
import app.avatar.DisplayPictureRequest
import app.channel3.ChannelViewModel
import app.channel3.SubscriberProfile
import app.emoji.SubscriberItem
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

internal suspend fun runScopeBlock(
    scope: CoroutineScope,
    block: ScopeBlock,
    input: ScopeBlockInput,
) {
    block.invoke(scope, input)
}

internal suspend fun collectWithContext(
    collectFlow: Flow<*>,
    step: CallEngineContract,
    lifecycleStep: CoroutineContext,
) {
    // With no extra context the flow is collected in the caller's context with flag 0; otherwise
    // it is collected inside withContext with flag 1.
    if (lifecycleStep == EmptyCoroutineContext) {
        collectFlow.collect(CallSessionState(step, 0))
    } else {
        withContext(lifecycleStep) {
            collectFlow.collect(CallSessionState(step, 1))
        }
    }
}

internal suspend fun publishSlug(
    channelViewModel: ChannelViewModel,
    persistedTitle: String,
) {
    // The finally block removes persistedTitle from removedPostIds on every exit, including the
    // early return when no slug is found and any thrown failure.
    try {
        val docs = channelViewModel.db.b("public_channel_links")
            .k(persistedTitle, "channelId")
            .e(1)
            .d(1)
            .await()
            .c()

        // Only the first document is used, with whitespace and then slashes trimmed, so " /abc/ "
        // becomes "abc"; a null or blank result returns before anything is written.
        val slug = docs.firstOrNull()
            ?.h()
            ?.trim()
            ?.trim('/')
            ?.takeIf { it.isNotBlank() }
            ?: return

        // The visible link is set only while the view model still shows this channel, so a late
        // result for another channel does not replace it.
        if (channelViewModel.channelId == persistedTitle) {
            channelViewModel.channelLink.value =
                "https://links.example/$slug"
        }
        channelViewModel.db.b("channels")
            .n(persistedTitle)
            .g(
                mapOf(
                    "publicSlug" to slug,
                    "inviteCode" to cf.t_2.a,
                    "isPublic" to true,
                    "updatedAt" to cf.t_2.b,
                ),
                cf.m0.c,
            )
            .await()
    } finally {
        channelViewModel.removedPostIds.remove(persistedTitle)
    }
}

internal suspend fun loadSubscriberProfiles(
    viewModel: ChannelViewModel,
    missingIds: List<String>,
    prefilled: MutableMap<String, SubscriberItem>,
) {
    // Cancellation is rethrown so the coroutine still cancels; any other failure returns quietly,
    // and no profiles are persisted.
    val snapshot = try {
        viewModel.db.b("users")
            .i(
                cf.u_2(
                    cf.n_2.c,
                    ef.i_2.IN,
                    missingIds,
                ),
            ).d(1).await()
    } catch (e: CancellationException) {
        throw e
    } catch (_: Exception) {
        return
    }
    if (!snapshot.f.b) {
        viewModel.logReads(snapshot.size())
    }
    // If two documents share an id, associateBy keeps the last one.
    val snapshotsById = snapshot.c().associateBy { it.h() }
    // Falls back to the already known values for missing or incomplete user documents.
    val fetchedProfiles = missingIds.associateWith { uid ->
        val existing = prefilled.getValue(uid)
        // getValue throws when a missing id has no prefilled entry, so every id must be prefilled;
        // a blank name or null avatar from the document falls back to the prefilled value.
        snapshotsById[uid]?.let { doc ->
            SubscriberProfile(
                displayName = ChannelViewModel.displayNameFrom(doc)
                    .ifBlank { existing.displayName },
                avatarUrl = ChannelViewModel.avatarUrlFrom(doc) ?: existing.avatarUrl,
            )
        } ?: SubscriberProfile(
            displayName = existing.displayName,
            avatarUrl = existing.avatarUrl,
        )
    }

    viewModel.persistSubscriberProfiles(fetchedProfiles)
}

suspend fun ChannelViewModel.addAdmin(uid: String) {
    val username = fetchUsername(uid)
    // A null or blank username still clears the pending flag, but nothing is written.
    if (username.isNullOrBlank()) {
        mutablePendingAdminUids.update { it - uid }
        return
    }

    // The write is not awaited; the local member list is updated right away.
    channelDocument()
        .c("admins")
        .n(uid)
        .g(
            mapOf(
                "uid" to uid,
                "username" to username.removePrefix("@"),
            ),
            cf.m0.c,
        )

    // Only the matching admin's subtitle changes, and it gets exactly one leading "@": both "bob"
    // and "@bob" give "@bob".
    mutableAdmins.update { list ->
        list.map { item ->
            if (item.uid == uid) item.copy(subtitle = "@" + username.removePrefix("@")) else item
        }
    }

    mutablePendingAdminUids.update { it - uid }
}

internal suspend fun animateAvatar(
    avatarState: AvatarState,
    animatable: l1.c_2,
    request: DisplayPictureRequest,
) {
    if (avatarState.isOpen()) {
        // When open, e(0f) is called only if d() is above 0.001, then c is called with target 1f
        // and 320.
        if ((animatable.d() as Number).toFloat() > 0.001f) {
            animatable.e(0f)
        }
        animatable.c(1f, l1.d_2.l(320, easing = l1.x_2.a))
    } else {
        animatable.c(0f, l1.d_2.l(260, easing = l1.x_2.a))
        // Once hidden, the request is cleared if it is still the current one.
        val R = request.id
        // isOpen is read again after c returns, and the request is cleared only if its id still
        // matches.
        if (!avatarState.isOpen() &&
            avatarState.request.value?.id == R
        ) {
            val expectedHistory = avatarState.selectedId
            // The edit action is taken only when selectedId equals the request id, and it runs
            // after both fields are cleared.
            val onDismiss = if (expectedHistory != null && expectedHistory == R) {
                avatarState.request.value?.editAction?.value
            } else {
                null
            }
            avatarState.selectedId = null
            avatarState.request.value = null
            (onDismiss as Function0<*>?)?.invoke()
        }
    }
}
