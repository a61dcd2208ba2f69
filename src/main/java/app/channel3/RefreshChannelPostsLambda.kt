/*
 * Applies a fresh batch of channel posts to the view model, unless a newer listener generation has
 * replaced it. Incoming posts are first reconciled with unexpired local reaction overrides in
 * threadCache. Each post then picks up local preview URIs from the current list or the pending
 * upload maps. Current posts that did not fail and were not removed are kept, and the combined
 * list goes through dedupeAndSortPosts. Finally the reconciled posts go to persistSubscribers.
 */
package app.channel3

import java.util.ArrayList
import java.util.HashSet

import kotlinx.coroutines.flow.update

import app.emoji.Post
import app.state.UploadState

/**
 * Refreshes channel posts.
 */
internal class RefreshChannelPostsLambda(
    private val generation: Long,
    private val viewModel: ChannelViewModel,
    private val fromCache: Boolean,
    private val channelVersion: Long,
    private val pendingPosts: ArrayList<Post>,
    private val removedIds: HashSet<String>,
) {
    suspend operator fun invoke() {
        val localGeneration = generation
        val vm = viewModel
        val localPendingUploadUris = vm.pendingUploadUris
        // A newer listener generation means this snapshot is stale, so it returns before touching
        // any state.
        if (localGeneration != vm.postListenerGeneration.get()) return

        vm.loadingFlow.value = true
        vm.isSubscribedFlow.value = fromCache
        vm.refreshFlow.value = false
        // Reads are logged only for server results, not for cached ones.
        if (!fromCache) vm.logReads(channelVersion)
        val now = System.currentTimeMillis()
        // Expired reaction overrides are purged first so they can no longer alter incoming posts.
        vm.threadCache.entries.removeAll { it.value.isExpired(now) }
        val pending = if (vm.threadCache.isEmpty()) {
            pendingPosts
        } else {
            pendingPosts.map { post ->
                val localBump = vm.threadCache[post.id]
                if (localBump != null) {
                    val localReactions = localBump.reactions
                    val ownReactions = localBump.userId
                    val pendingCounts = sortedEmojiCounts(ownReactions, post.reactions)
                    val localCounts = sortedEmojiCounts(ownReactions, localReactions)
                    // Equal counts mean the server has caught up with the local reaction, so the
                    // override is dropped. Otherwise the incoming post keeps its data, with the
                    // user's own local reactions merged back in.
                    if (pendingCounts == localCounts) {
                        vm.threadCache.remove(post.id)
                        post
                    } else {
                        post.copy(
                            reactions = mergeOwnReactions(post.reactions, ownReactions, localReactions)
                        )
                    }
                } else {
                    post
                }
            }
        }
        vm.updateUnreadIndex(pending)

        vm.postsState.update { current ->
            val currentById = current
                .filter { it.uploadState !is UploadState.ErrorState }
                .associateBy { it.id }

            // With no current posts and no pending uploads there is nothing local to carry over.
            val merged = if (currentById.isEmpty() && localPendingUploadUris.isEmpty() && vm.pendingVideoUploadUris.isEmpty()) {
                pending
            } else {
                pending.map { p ->
                    val localMatch = currentById[p.id]
                    val localImage = localPendingUploadUris[p.id]
                    val localVideo = vm.pendingVideoUploadUris[p.id]
                    if (localMatch == null && localImage == null && localVideo == null) {
                        p
                    } else {
                        // Local previews from the current post win over the pending upload maps.
                        // File URI and video path fall back to the incoming post, and the aspect
                        // ratio prefers the incoming value. For example, no current match plus a
                        // pending image URI for the id makes that URI the localImageUri.
                        val resolvedPreviewImage = localMatch?.localImageUri ?: localImage
                        val resolvedPreviewVideo = localMatch?.localVideoUri ?: localVideo
                        val resolvedPreviewFile = localMatch?.localFileUri ?: p.localFileUri
                        val resolvedPreviewVideoPath = localMatch?.localVideoPath ?: p.localVideoPath
                        val preservedAspectRatio = p.imageAspectRatio ?: localMatch?.imageAspectRatio

                        p.copy(
                            localImageUri = resolvedPreviewImage,
                            localVideoUri = resolvedPreviewVideo,
                            localFileUri = resolvedPreviewFile,
                            localVideoPath = resolvedPreviewVideoPath,
                            imageAspectRatio = preservedAspectRatio
                        )
                    }
                }
            }

            // Current posts survive unless they failed to upload or were removed, and they are
            // combined with the merged list. When none survive, merged is used as is, unsorted.
            val preserved = current.filter { post ->
                post.uploadState !is UploadState.ErrorState && post.id !in removedIds
            }
            if (preserved.isEmpty()) return@update merged
            ChannelViewModel.dedupeAndSortPosts(merged + preserved)
        }
        vm.persistSubscribers(pending)
        // simulateViews gets the original incoming list, not the reconciled one.
        vm.simulateViews(pendingPosts)
    }
}
