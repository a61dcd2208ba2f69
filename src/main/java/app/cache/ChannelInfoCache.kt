package app.cache

import android.content.Context
import app.emoji.SettingsStore

/**
 * What the channel info page showed last, per channel, so that it opens with the photo and the
 * subscriber count before the channel document is read again. The photo is the first commit's
 * saved channel avatar (SettingsStore's channel_avatar_url_<id>, which its channel reader
 * SnapshotListener also keeps and falls back to).
 */
object ChannelInfoCache {
    private const val PREFS = "channel_info_cache"

    fun getCachedAvatarUrl(context: Context, channelId: String?): String? =
        channelId?.let { SettingsStore.getChannelAvatarUrl(context, it) }

    fun getCachedSubscriberCount(context: Context, channelId: String?): Long? =
        channelId?.let { id -> prefs(context).getLong("subscribers_$id", -1L).takeIf { it >= 0L } }

    /** Keeps what was just loaded; a value not known leaves the cached one. */
    fun remember(context: Context, channelId: String, avatarUrl: String?, subscriberCount: Long?) {
        prefs(context).edit().apply {
            if (subscriberCount != null) putLong("subscribers_$channelId", subscriberCount)
        }.apply()
        if (avatarUrl != null) SettingsStore.saveChannelAvatarUrl(context, channelId, avatarUrl)
    }

    fun forget(context: Context, channelId: String) {
        prefs(context).edit().remove("subscribers_$channelId").apply()
        SettingsStore.saveChannelAvatarUrl(context, channelId, null)
    }

    private fun prefs(context: Context) = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
