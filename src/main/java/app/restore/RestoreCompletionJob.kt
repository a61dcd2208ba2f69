package app.restore

import android.content.Context

/**
 * The restore's launched jobs, an R8 pool on a context and a timeout in ms (app.chat.LaunchTimeoutTask runs kind 4).
 * No file shows what a kind does, so running one throws.
 */
class RestoreCompletionJob(
    @JvmField val context: Context,
    @JvmField val timeout: Long,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Any?>?,
    @JvmField val kind: Int,
) {
    suspend fun run() {
        throw UnsupportedOperationException("RestoreCompletionJob($kind) is not joined")
    }
}
