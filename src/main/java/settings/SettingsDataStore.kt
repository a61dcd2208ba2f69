package settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.emoji.SettingsStore
import app.emoji.dataStore

/**
 * The settings DataStore: the one SettingsStore reads and writes (Context.dataStore, "user_prefs"),
 * so a toggle written here shows in SettingsStore's flows.
 */
fun settingsDataStore(context: Context): DataStore<Preferences> = context.applicationContext.dataStore

/**
 * A DataStore edit that stores one boolean setting, chosen by [kind] as ToggleSettingTask numbers
 * them: 1 fingerprint app lock, 2 auto-download attachments, 3 auto-download videos, 4 channel
 * reactions. The keys are SettingsStore's, named as the fast-prefs copy beside each write.
 */
class BooleanSettingUpdate(private val enabled: Boolean, private val kind: Int) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        val key = when (kind) {
            1 -> SettingsStore.appLockBiometricEnabledKey
            2 -> SettingsStore.autoDownloadAttachmentsKey
            3 -> SettingsStore.autoDownloadVideosKey
            4 -> SettingsStore.channelReactionsEnabledKey
            else -> throw IllegalArgumentException("unknown boolean setting $kind")
        }
        preferences[key] = enabled
    }
}
