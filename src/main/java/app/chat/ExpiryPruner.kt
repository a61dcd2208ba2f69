/*
 * Two suspending helpers on a ChannelViewModel. One sets the current user's username. The other
 * waits until an expiry time and then removes expired entries from posts and uploadResults, both
 * checked against one shared timestamp.
 */
package app.chat

import app.channel3.ChannelViewModel
import app.util.CollectionUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class ExpiryPruner(
    private val kind: Int,
    private val owner: ChannelViewModel,
) {
    suspend fun pruneChannel(userId: String) {
        owner.setUsernameForCurrentUser(userId)
    }

    suspend fun pruneExpiry(expiresAt: Long?) {
        if (expiresAt == null) return
        // Wait until the expiry time, then drop everything that has expired by now.
        delay(maxOf(expiresAt - System.currentTimeMillis(), 0L))
        // Read again after waking, because the delay may overrun.
        val now = System.currentTimeMillis()
        owner.posts.update { post -> CollectionUtils.pruneExpired(post, now) }

        // Works on a copied list so that entries can be removed or replaced during the loop.
        owner.uploadResults.entries
            .toList()
            .forEach { (id, post) ->
                val cur = CollectionUtils.pruneExpired(listOf(post), now).firstOrNull()
                // An empty result from pruning the single post drops the entry. Otherwise the
                // pruned post replaces it.
                if (cur == null) {
                    owner.uploadResults.remove(id)
                    return@forEach
                }
                owner.uploadResults[id] = cur
            }
    }
}
