/*
 * Runs one of two endless background jobs chosen by mode. Mode 0 collects distinct posts-state
 * emissions, and collectLatest cancels the ExpiryPruner handler still running for an older value.
 * The other job waits 15 minutes before its first publish, then repeats every 15 minutes until the
 * coroutine is cancelled.
 */
package app.channel3

import app.chat.ExpiryPruner
import app.feed.FlowWrapper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal class ViewSyncTask(
    private val mode: Int,
    private val repository: ChannelViewModel,
) {
    // Mode 0 follows the posts state; any other mode republishes the subscriber count every 15 minutes.
    suspend fun run() {
        if (mode == 0) {
            FlowWrapper(repository.postsState, 5)
                .distinctUntilChanged()
                .collectLatest(ExpiryPruner(repository, null, 1))
        } else {
            delay(15 * 60_000L)
            while (true) {
                // A null boostSchedule skips that round but keeps the loop running.
                repository.boostSchedule?.let { schedule ->
                    repository.publishSubscriberCount(
                        ChannelViewModel.interpolatedSubscriberCount(schedule),
                        repository.cachedSubscriberBase,
                    )
                }
                delay(15 * 60_000L)
            }
        }
    }
}
