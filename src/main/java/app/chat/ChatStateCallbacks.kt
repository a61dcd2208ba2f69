/*
 * One function object serves several view-model callbacks and picks its behaviour by the kind
 * fixed at construction. Kind 0 toggles automatic view growth, 1 counts a write, 2 and 3 apply
 * document snapshots, 4 and 5 report whether a post has a scheduled boost or a pending ack, and
 * any other kind sets the channel-active flag. data is cast to the type each kind expects, so
 * pairing a kind with the wrong argument throws ClassCastException. Kinds 4 and 5 return a
 * Boolean, and all other kinds return Unit.
 */
package app.chat

import app.channel3.ChannelViewModel

private class ChatStateCallbacks(
    val viewModel: ChannelViewModel,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(data: Any?): Any {
        when (kind) {
            0 -> {
                val enabled = data as Boolean
                val acks = viewModel.pendingAcks
                // Non-admins return here, before any write or flow change.
                if (!viewModel.isAdmin) return Unit
                // The start time is the current clock when enabling and 0 when disabling, so a
                // stored 0 also marks growth as off.
                val now = if (enabled) System.currentTimeMillis() else 0L
                viewModel.channelDocument().g(
                    mapOf(
                        "autoViewGrowthEnabled" to data,
                        "autoViewGrowthStartedAt" to now,
                    ),
                    cf.m0.c,
                )
                // Counts the single document write issued just above.
                viewModel.logWrites(1L)
                viewModel.autoViewGrowthFlow.value = enabled
                viewModel.autoViewGrowthStartedAtFlow.value = now
                // Pending acks are cleared on both branches. Enabling restarts the simulation over
                // the current posts, and disabling cancels scheduled boosts before clearing.
                if (enabled) {
                    acks.clear()
                    viewModel.simulateViews(viewModel.postsState.value)
                } else {
                    viewModel.cancelScheduledBoosts()
                    acks.clear()
                }
                return Unit
            }
            1 -> {
                viewModel.logWrites(1L)
                return Unit
            }
            2 -> {
                val snapshot = data as cf.k_2
                val vm = viewModel
                vm.logReads(1L)
                val postIdFlow = vm.lastSeenPostIdFlow
                val timeFlow = vm.lastSeenTimeFlow
                val postId = snapshot.k("lastSeenPostId")
                // A missing or non-numeric lastSeenAt becomes 0, and negative values are clamped
                // to 0.
                val seenAt = (snapshot.c("lastSeenAt") as? Number)?.toLong()?.coerceAtLeast(0L) ?: 0L

                when {
                    !postId.isNullOrBlank() -> {
                        // With both timestamps known the newer one wins, otherwise the view model decides.
                        val accept = if (seenAt > 0L && timeFlow.value > 0L) {
                            seenAt >= timeFlow.value
                        } else {
                            vm.canMarkPostRead(postId)
                        }
                        if (accept) {
                            postIdFlow.value = postId
                            // maxOf stops the stored time from moving backward. For example, a
                            // stored 500 with an accepted snapshot time of 0 keeps 500.
                            timeFlow.value = maxOf(timeFlow.value, seenAt)
                        }
                    }
                    // With a blank post id, this branch runs only while no id is set, and only the
                    // time can grow. If an id is already set, a blank snapshot changes neither
                    // flow.
                    postIdFlow.value == null -> {
                        postIdFlow.value = null
                        timeFlow.value = maxOf(timeFlow.value, seenAt)
                    }
                }

                // This runs in every case, even when nothing was accepted, so the unread index is
                // always recomputed from the current posts.
                vm.updateUnreadIndex(vm.postsState.value)
                return Unit
            }
            3 -> {
                val snapshot = data as cf.i0_2
                if (!snapshot.isEmpty()) {
                    // Only the first document of a non-empty result is used. An empty result
                    // leaves firstDocFlow unchanged.
                    viewModel.firstDocFlow.value = (snapshot.c().first() as cf.k_2).h()
                }
                return Unit
            }
            4 -> {
                val post = data as app.emoji.Post
                return viewModel.scheduledBoosts.containsKey(post.id)
            }
            5 -> {
                val post = data as app.emoji.Post
                return viewModel.pendingAcks.contains(post.id)
            }
            else -> {
                val isChannelActive = (data as cf.k_2).b()
                viewModel.setChannelActive(isChannelActive)
                return Unit
            }
        }
    }
}
