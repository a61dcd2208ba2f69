/*
 * Runnable that drains the work queued for one key in a shared map and saves it off the calling
 * thread. Mode 0 reads ThreadCache2.pendingLoads and stores up to 80 chat threads as a JSON array
 * in shared preferences under home_chat_list_ plus the uid. Any other mode reads
 * ThreadMessageQueue.pendingByThread and writes the message window and messages to
 * ChatMessageCache and SettingsStore. In both modes the entry is taken under the matching lock,
 * and the loop ends once no entry is left for the key.
 */
package app.chat

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import app.emoji.SettingsStore

class BackgroundTask(
    val key: String,
    val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                // Drains the queued chat lists for this key and caches each one as JSON.
                while (true) {
                    // The key leaves scheduledUids in the same locked step that finds nothing
                    // pending, so it is dropped only once the map has no entry for it; the JSON
                    // work then runs outside the lock.
                    val write = synchronized(ThreadCache2.lock) {
                        val value = ThreadCache2.pendingLoads.remove(key)
                        if (value == null) {
                            ThreadCache2.scheduledUids.remove(key)
                        }
                        value
                    } ?: break
                    val array = JSONArray()
                    // Only the first 80 threads are kept, so a list of 100 stores 80; null sender,
                    // recipient and image fields are written as empty strings.
                    for (thread in write.threads.take(80)) {
                        array.put(
                            JSONObject()
                                .put("chatId", thread.chatId)
                                .put("userUid", thread.userUid)
                                .put("updatedAt", thread.updatedAt)
                                .put("lastMessage", thread.lastMessage)
                                .put("lastMessageFromUid", thread.lastMessageFromUid ?: "")
                                .put("lastMessageToUid", thread.lastMessageToUid ?: "")
                                .put("displayName", thread.displayName)
                                .put("username", thread.username)
                                .put("profileImageUrl", thread.profileImageUrl ?: "")
                                .put("unreadCount", thread.unreadCount)
                                .put("online", thread.online)
                                .put("lastSeenAt", thread.lastSeenAt)
                        )
                    }
                    val payload = array.toString()
                    // A blank uid skips the write; apply() updates the in-memory preferences at
                    // once and writes to disk asynchronously.
                    if (!write.uid.isBlank() && !payload.isBlank()) {
                        write.context.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                            .edit()
                            .putString("home_chat_list_" + write.uid, payload)
                            .apply()
                    }
                }
            }

            else -> {
                while (true) {
                    // Same take-or-clear step as mode 0, under ThreadMessageQueue.lock and its
                    // queuedThreadKeys set.
                    val request = synchronized(ThreadMessageQueue.lock) {
                        val value = ThreadMessageQueue.pendingByThread.remove(key)
                        if (value == null) {
                            ThreadMessageQueue.queuedThreadKeys.remove(key)
                        }
                        value
                    } ?: break
                    // Both writes share one runCatching, so a failure is dropped and the loop
                    // moves on; if replaceLatestMessages throws, that request's messages are not
                    // saved.
                    runCatching {
                        request.latestWindow?.let {
                            ChatMessageCache.replaceLatestMessages(
                                request.context,
                                request.threadKey,
                                it
                            )
                        }
                        // Messages whose image is still uploading are left out of both the cache
                        // insert and the saved JSON.
                        request.messages?.let { messages ->
                            val finalOnly = messages.filterNot { it.imageUploading }
                            ChatMessageCache.insertMessages(request.context, request.threadKey, ArrayList(finalOnly))
                            SettingsStore.saveChatMessages(
                                request.context,
                                request.threadKey,
                                finalOnly.toJsonString()
                            )
                        }
                    }
                }
            }
        }
    }
}
