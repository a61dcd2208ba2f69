package app.cache

import android.content.Context

/**
 * What the channel info page showed last, per channel, so that it opens with the photo and the
 * subscriber count before the channel document is read again.
 */
object ChannelInfoCache {
    private const val PREFS = "channel_info_cache"

    fun getCachedAvatarUrl(context: Context, channelId: String?): String? =
        channelId?.let { prefs(context).getString("avatar_$it", null) }

    fun getCachedSubscriberCount(context: Context, channelId: String?): Long? =
        channelId?.let { id -> prefs(context).getLong("subscribers_$id", -1L).takeIf { it >= 0L } }

    /** Keeps what was just loaded; a value not known leaves the cached one. */
    fun remember(context: Context, channelId: String, avatarUrl: String?, subscriberCount: Long?) {
        prefs(context).edit().apply {
            if (avatarUrl != null) putString("avatar_$channelId", avatarUrl)
            if (subscriberCount != null) putLong("subscribers_$channelId", subscriberCount)
        }.apply()
    }

    fun forget(context: Context, channelId: String) {
        prefs(context).edit().remove("avatar_$channelId").remove("subscribers_$channelId").apply()
    }

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
