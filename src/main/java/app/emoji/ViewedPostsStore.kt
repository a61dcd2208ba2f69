/*
 * Records which channel posts were viewed as one string set in a preferences DataStore. buildKey
 * joins the trimmed ids into a key, or returns null when any id is blank, and both readers then
 * return false. isViewed checks one snapshot of the set, while markViewed adds the key inside an
 * edit and reports whether it was new.
 */
package app.emoji

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first

object ViewedPostsStore {
    private val Context.dataStore by preferencesDataStore(name = "viewed_posts")
    private val viewedIdsKey = stringSetPreferencesKey("viewed_ids")

    fun buildKey(appId: String, channelId: String, messageId: String): String? {
        val app = appId.trim()
        val channel = channelId.trim()
        val message = messageId.trim()
        if (app.isBlank() || channel.isBlank() || message.isBlank()) return null
        // Channel comes first, so appId "a", channelId "c" and messageId "m" give "c|a|m".
        return "$channel|$app|$message"
    }

    suspend fun isViewed(context: Context, appId: String, channelId: String, messageId: String): Boolean {
        val key = buildKey(appId, channelId, messageId) ?: return false
        val raw = context.dataStore.data.first()
        return raw[viewedIdsKey].orEmpty().contains(key)
    }

    suspend fun markViewed(context: Context, appId: String, channelId: String, messageId: String): Boolean {
        val key = buildKey(appId, channelId, messageId) ?: return false
        var inserted = false
        context.dataStore.edit {
            val current = it[viewedIdsKey].orEmpty()
            // The size grows only for an absent key, so marking a post twice returns false.
            if ((current + key).size != current.size) {
                it[viewedIdsKey] = current + key
                inserted = true
            }
        }
        return inserted
    }
}
