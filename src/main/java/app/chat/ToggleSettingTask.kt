/*
 * Each toggle writes one boolean to the "quatetix_fast_prefs" SharedPreferences and then to the
 * settings DataStore through a BooleanSettingUpdate, which carries a number that differs per
 * setting. The fingerprint toggle also shows a Toast. ToggleSettingTask wraps that toggle as a
 * coroutine body that a caller can launch.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.core.content.edit
import androidx.datastore.preferences.core.edit
import settings.BooleanSettingUpdate
import settings.settingsDataStore
import kotlinx.coroutines.CoroutineScope

suspend fun toggleChannelReactions(context: Context, enabled: Boolean) {
    // The core-ktx edit applies without committing by default, so the preference write is queued
    // before the DataStore edit suspends.
    context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit {
        putBoolean("channel_reactions_enabled", enabled)
    }

    settingsDataStore(context).edit(BooleanSettingUpdate(enabled, 4))
}

suspend fun toggleAutoDownloadVideos(context: Context, enabled: Boolean) {
    context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit {
        putBoolean("auto_download_videos", enabled)
    }

    settingsDataStore(context).edit(BooleanSettingUpdate(enabled, 3))
}

suspend fun toggleAutoDownloadAttachments(context: Context, enabled: Boolean) {
    context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit {
        putBoolean("auto_download_attachments", enabled)
    }

    settingsDataStore(context).edit(BooleanSettingUpdate(enabled, 2))
}

suspend fun toggleAppLockBiometric(context: Context, enabled: Boolean) {
    context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit {
        putBoolean("app_lock_biometric_enabled", enabled)
    }

    settingsDataStore(context).edit(BooleanSettingUpdate(enabled, 1))

    // Toast needs a thread with a Looper, so this must run on a dispatcher that provides one, such
    // as the main thread.
    Toast.makeText(
        context,
        if (enabled) "Fingerprint lock enabled" else "Fingerprint lock off",
        Toast.LENGTH_SHORT
    ).show()
}

/**
 * The toggles' writes as coroutine bodies, chosen by [kind] (the form a launching caller hands to launch). Kind 3 is
 * the fingerprint lock (ActionHandler2 kind 1, the lock settings' fingerprint switch); no caller names another kind.
 */
@Suppress("FunctionName")
fun ToggleSettingTask(kind: Int, context: Context, enabled: Boolean): suspend CoroutineScope.() -> Unit = {
    when (kind) {
        // Every other kind returns a body that writes nothing.
        3 -> toggleAppLockBiometric(context, enabled)
    }
}
