package settings

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import app.emoji.BooleanStoreLambda
import app.emoji.dataStore

/**
 * The settings DataStore: the one SettingsStore reads and writes (Context.dataStore, "user_prefs"),
 * so a toggle written here shows in SettingsStore's flows.
 */
fun settingsDataStore(context: Context): DataStore<Preferences> = context.applicationContext.dataStore

/**
 * A DataStore edit that stores one boolean setting, chosen by [kind] as ToggleSettingTask numbers
 * them: 1 fingerprint app lock, 2 auto-download attachments, 3 auto-download videos, 4 channel
 * reactions. It is the first commit's edit block for these keys, app.emoji.BooleanStoreLambda, in the
 * shape DataStore's edit takes.
 */
@Suppress("UNCHECKED_CAST")
fun BooleanSettingUpdate(enabled: Boolean, kind: Int): suspend (MutablePreferences) -> Unit =
    BooleanStoreLambda(enabled, null, kind) as suspend (MutablePreferences) -> Unit
