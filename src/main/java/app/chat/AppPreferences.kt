package app.chat

import android.content.Context

/**
 * The settings list's toggles (SettingsContent) write through here: each hands on to its
 * ToggleSettingTask write, which keeps the fast prefs and the DataStore in step.
 */
object AppPreferences {
    suspend fun setAutoDownloadVideos(context: Context, enabled: Boolean) = toggleAutoDownloadVideos(context, enabled)

    suspend fun setAutoDownloadAttachments(context: Context, enabled: Boolean) = toggleAutoDownloadAttachments(context, enabled)

    suspend fun setEmojiReactions(context: Context, enabled: Boolean) = toggleChannelReactions(context, enabled)
}
