package app.chat

import android.content.Context

/**
 * Request to write the home chat threads of a user to the cache.
 */
data class HomeChatCacheWrite(
    val context: Context,
    val uid: String,
    val threads: List<*>
)
