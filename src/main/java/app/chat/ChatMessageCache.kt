/*
 * Keeps a local cache of chat messages for each thread in one SQLite helper that is created on
 * first use, and takes a shared lock around every write. Callers can replace a thread's latest
 * page of messages, add messages, or delete messages by id. The replace and insert paths upsert
 * rows and then trim the thread to its newest 350 by created_at. Rows flagged pending_delivery are
 * spared by the server-driven pruning in replaceLatestMessages but not by that trim. Blank thread
 * keys and blank message ids are ignored throughout, so such input never reaches the table.
 */
package app.chat

import android.content.Context
import android.database.sqlite.SQLiteDatabase

object ChatMessageCache {
    /**
     * Every public method holds this monitor around its database work, so transactions and single
     * deletes from different threads run one at a time.
     */
    private val lock = Any()
    private var database: ChatDatabaseHelper? = null

    /**
     * Returns the cached helper, or builds and stores one on first use; it takes no lock itself,
     * and each caller in this object reaches it while holding lock.
     */
    internal fun getDatabase(context: Context): ChatDatabaseHelper {
        val current = database
        if (current != null) {
            return current
        }
        // The application context is passed so the helper stored for the process does not keep the
        // caller's context alive.
        return ChatDatabaseHelper(context.applicationContext, "quatetix_chat_cache.db", null, 7).also {
            database = it
        }
    }

    fun replaceLatestMessages(context: Context, threadKey: String, latestMessages: List<ChatMessage>) {
        if (threadKey.isNotBlank()) {
            synchronized(lock) {
                val writableDatabase = getDatabase(context).writableDatabase

                // Messages without an id are dropped before any write; if none remain, the page is
                // handled as empty.
                val orderedMessages = latestMessages.filter { it.id.isNotBlank() }
                // All changes for this page sit in one transaction; if anything throws,
                // endTransaction runs without setTransactionSuccessful and rolls back, leaving the
                // previous cache as it was.
                writableDatabase.beginTransaction()
                try {
                    if (orderedMessages.isEmpty()) {
                        // An empty page clears only delivered rows of the thread; rows still
                        // pending delivery survive.
                        writableDatabase.delete("chat_messages", "thread_key = ? AND pending_delivery = 0", arrayOf(threadKey))
                    } else {
                        for (message in orderedMessages) {
                            // Each row is upserted, so a message already cached under a
                            // conflicting key is overwritten with the new content.
                            writableDatabase.insertWithOnConflict("chat_messages", null, messageContentValues(threadKey, message), SQLiteDatabase.CONFLICT_REPLACE)
                        }
                        // Takes the first positive created_at in list order and skips zero or
                        // negative times; for times [0, 1200, 1500] this gives 1200, and with no
                        // positive time the range pruning is skipped.
                        val oldestMessageTime = orderedMessages.map { it.createdAt }.filter { it > 0L }.firstOrNull()
                        if (oldestMessageTime != null) {
                            // Drop delivered cached messages in the covered range that the server no longer returns
                            val latestMessageIds = orderedMessages.map { it.id }.toSet()
                            writableDatabase.query(
                                "chat_messages",
                                arrayOf("id"),
                                "thread_key = ? AND created_at >= ? AND pending_delivery = 0",
                                arrayOf(threadKey, oldestMessageTime.toString()),
                                null,
                                null,
                                null
                            ).use { cursor ->
                                while (cursor.moveToNext()) {
                                    // Only the id column was selected, so column 0 is the id.
                                    val cachedMessageId = cursor.getString(0)
                                    if (cachedMessageId !in latestMessageIds) {
                                        writableDatabase.delete("chat_messages", "thread_key = ? AND id = ?", arrayOf(threadKey, cachedMessageId))
                                    }
                                }
                            }
                        }
                        // Keep only the newest messages of the thread
                        writableDatabase.execSQL(
                            """
                            DELETE FROM chat_messages
                            WHERE thread_key = ?
                            AND id NOT IN (
                                SELECT id FROM chat_messages
                                WHERE thread_key = ?
                                ORDER BY created_at DESC
                                LIMIT ?
                            )
                            """.trimIndent(),
                            arrayOf<Any>(threadKey, threadKey, (350.coerceAtLeast(50)))
                        )
                    }
                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
            }
        }
    }

    /**
     * Adds messages without removing any that the server omitted; an empty list or a blank thread
     * key does nothing, and the same 350-row trim follows, so a thread holding 360 rows loses its
     * 10 oldest by created_at.
     */
    fun insertMessages(context: Context, threadKey: String, messages: ArrayList<ChatMessage>) {
        if (threadKey.isNotBlank() && messages.isNotEmpty()) {
            synchronized(lock) {
                val writableDatabase = getDatabase(context).writableDatabase

                writableDatabase.beginTransaction()
                try {
                    for (message in messages) {
                        if (message.id.isNotBlank()) {
                            writableDatabase.insertWithOnConflict("chat_messages", null, messageContentValues(threadKey, message), SQLiteDatabase.CONFLICT_REPLACE)
                        }
                    }
                    // Keep only the newest messages of the thread
                    writableDatabase.execSQL(
                        """
                        DELETE FROM chat_messages
                        WHERE thread_key = ?
                        AND id NOT IN (
                            SELECT id FROM chat_messages
                            WHERE thread_key = ?
                            ORDER BY created_at DESC
                            LIMIT ?
                        )
                        """.trimIndent(),
                        arrayOf<Any>(threadKey, threadKey, (350.coerceAtLeast(50)))
                    )
                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
            }
        }
    }

    fun deleteMessage(context: Context, threadKey: String, messageId: String) {
        if (threadKey.isNotBlank() && messageId.isNotBlank()) {
            synchronized(lock) {
                val writableDatabase = getDatabase(context).writableDatabase

                // A single delete with no explicit transaction; a missing row simply deletes
                // nothing.
                writableDatabase.delete("chat_messages", "thread_key = ? AND id = ?", arrayOf(threadKey, messageId))
            }
        }
    }

    /**
     * Deletes the listed ids in one transaction and skips blank ones, so either every matching row
     * goes or none does.
     */
    fun deleteMessages(context: Context, threadKey: String, messageIds: Collection<String>) {
        if (threadKey.isNotBlank() && messageIds.isNotEmpty()) {
            synchronized(lock) {
                val writableDatabase = getDatabase(context).writableDatabase

                writableDatabase.beginTransaction()
                try {
                    for (messageId in messageIds.filter { it.isNotBlank() }) {
                        writableDatabase.delete("chat_messages", "thread_key = ? AND id = ?", arrayOf(threadKey, messageId))
                    }
                    writableDatabase.setTransactionSuccessful()
                } finally {
                    writableDatabase.endTransaction()
                }
            }
        }
    }
}
