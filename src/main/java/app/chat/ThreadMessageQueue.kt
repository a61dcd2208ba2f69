/*
 * Merges message requests per thread key and runs them on one background worker thread. A request
 * for a key that is still pending merges into the stored one. A task is scheduled only when a key
 * is newly added to the queued set.
 */
package app.chat

import android.content.Context
import java.util.concurrent.Executors
import app.chat.ChatMessage as LocalLlmMessage

object ThreadMessageQueue {
    private val executor = Executors.newSingleThreadExecutor()
    val lock = Any()
    val pendingByThread = linkedMapOf<String, MessageRequest>()
    val queuedThreadKeys = linkedSetOf<String>()

    fun enqueue(context: Context, threadKey: String, messages: List<LocalLlmMessage>) {
        // Requests with a blank key are dropped.
        if (threadKey.isBlank()) return
        submit(
            MessageRequest(
                context = context.applicationContext,
                threadKey = threadKey,
                messages = messages.toList(),
                latestWindow = null
            )
        )
    }

    fun submit(request: MessageRequest) {
        val key = request.threadKey
        val shouldSchedule = synchronized(lock) {
            val previous = pendingByThread[key]
            // Fields missing from the new request are taken from the pending one
            pendingByThread[key] = MessageRequest(
                context = request.context,
                threadKey = key,
                messages = request.messages ?: previous?.messages,
                latestWindow = request.latestWindow ?: previous?.latestWindow
            )
            // add returns false when the key is already queued, so each key gets at most one
            // scheduled task until something removes it from the set.
            queuedThreadKeys.add(key)
        }
        if (!shouldSchedule) return

        executor.execute(BackgroundTask(key, 1))
    }
}
