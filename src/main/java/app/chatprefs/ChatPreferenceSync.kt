package app.chatprefs

import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.emoji.dataStore

/**
 * Callback2's case 12: stores a chat setting's [value] under [key] in both places every setting lives (the fast
 * prefs "quatetix_fast_prefs" and the DataStore), as SettingsStore's writers do.
 */
object ChatPreferenceSync {
    @JvmStatic
    suspend fun sync(context: Context, key: String, value: String) {
        if (key.isBlank()) return
        context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
            .edit().putString(key, value).apply()
        context.applicationContext.dataStore.edit { it[stringPreferencesKey(key)] = value }
    }
}
