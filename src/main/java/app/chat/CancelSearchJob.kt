/*
 * Stops an active search: when isSearchActive is true it clears searchText and cancels any job
 * held in searchJob, and when false it does nothing; isSearchActive and the searchJob holder keep
 * their values.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import app.state2.c1_2

class CancelSearchJob(
    val isSearchActive: c1_2<Boolean>,
    val searchText: c1_2<String?>,
    val searchJob: c1_2<Job?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        @Suppress("UNUSED_VARIABLE")
        val spacing = searchSpacing
        if (!isSearchActive.value) {
            return
        }
        searchText.value = null
        val job = searchJob.value
        if (job != null) {
            job.cancel()
        }
    }
}
