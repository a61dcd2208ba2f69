/*
 * Keeps viewModel.uploadResults as a per-document Post cache in step with each message snapshot,
 * then passes a sorted, deduplicated list to mergeAndPersistMessages. Changes are applied first:
 * removed or unconvertible documents leave the cache, and the rest are converted, media-resolved
 * and stored. The full document list is then rebuilt from the cache, seeding it on a miss.
 * Callbacks from an outdated listener generation are ignored, and an error triggers a refresh
 * instead.
 */
package app.channel3

import androidx.lifecycle.viewModelScope
import app.channel2.PostUtils
import app.emoji.Post
import app.util.CollectionUtils
import kotlinx.coroutines.launch

/** Snapshot listener for the channel's messages. */
internal class MessageSnapshotListener(
    private val requestId: Long,
    private val viewModel: ChannelViewModel,
) : cf.l<cf.i0_2> {
    override fun a(snapshot: cf.i0_2?, error: cf.x_2?) {
        if (requestId != viewModel.postListenerGeneration.get()) return
        if (error != null) {
            // On error, no cache change is made, and the refresh is tagged with the same
            // requestId.
            viewModel.viewModelScope.launch { viewModel.refreshMessagesNow(requestId) }
            return
        }
        if (snapshot == null) return
        // Apply document changes to the shared per-document cache first.
        val changedPosts = ArrayList<Post>(snapshot.a().size)
        for (change in snapshot.a()) {
            if (change.a == cf.d_2.REMOVED) {
                viewModel.uploadResults.remove(change.b.h())
                continue
            }
            // A document that toPost cannot convert is treated like a removal, so a stale cached
            // Post for that id cannot resurface.
            val post = ChannelViewModel.toPost(change.b) ?: run {
                viewModel.uploadResults.remove(change.b.h())
                continue
            }
            changedPosts.add(post)
        }
        // Media are resolved in one batch for all changed posts. Without an appContext, the raw
        // posts are cached instead.
        val resolvedChangedPosts =
            viewModel.appContext?.let { PostUtils.resolvePostMedia(it, changedPosts) }
                ?: changedPosts
        for (post in resolvedChangedPosts) {
            viewModel.uploadResults[post.id] = post
        }

        // Build the list from the cache; a cache miss seeds the cache from the snapshot.
        val mapped = snapshot.c().mapNotNull { doc ->
            viewModel.uploadResults[doc.h()] ?: run {
                val seed = ChannelViewModel.toPost(doc)?.let { seed ->
                    viewModel.appContext?.let { context ->
                        PostUtils.resolvePostMedia(context, listOf(seed)).firstOrNull()
                    } ?: seed
                }
                seed?.also { viewModel.uploadResults[doc.h()] = it }
            }
        }
        // liveIds carries the ids still present in the snapshot, and the merge step receives them
        // alongside the list.
        val dedupedMapped = CollectionUtils.distinctById(ChannelViewModel.dedupeAndSortPosts(mapped))
        val liveIds = dedupedMapped.mapTo(HashSet(dedupedMapped.size)) { it.id }
        val fromCache = snapshot.f.b
        val changeCount = snapshot.a().size.toLong()
        // The flag and change count are captured before launching, so the coroutine does not read
        // the snapshot later.
        viewModel.viewModelScope.launch {
            viewModel.mergeAndPersistMessages(
                requestId = requestId,
                fromCache = fromCache,
                changeCount = changeCount,
                mapped = dedupedMapped,
                liveIds = liveIds
            )
        }
    }
}
