/*
 * Retries key refresh for one user until it returns READY, then calls the optional callback. An
 * exception counts as a failed try.
 */
package app.backup

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

private class RetryWithBackoff(
    private val currentUid: String,
    private val onReady: (() -> Unit)?,
    private val context: Context,
    private val forceRefresh: Boolean,
) {
    lateinit var retryJob: Job

    suspend fun execute() {
        try {
            // The first wait comes before the first try, and the waits run 2, 4, 8 and 16 seconds,
            // then 30 seconds each time after that.
            var delayMs = 2_000L
            while (true) {
                delay(delayMs)
                val result = runCatching {
                    E2eeSessionManager.refreshKeys(
                        context.applicationContext,
                        currentUid,
                        forceRefresh
                    )
                }.getOrNull()
                if (result == BundleState.READY) break
                // Exponential backoff, capped at 30 seconds
                delayMs = (delayMs * 2).coerceAtMost(30_000L)
            }
            onReady?.invoke()
        } finally {
            // Needs retryJob to be set first, and removes the entry only while it still maps to
            // this job.
            SecureChatRecovery.retryJobs.remove(currentUid, retryJob)
        }
    }
}
