package app.emoji

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/** The settings DataStore as PreferenceSaver names it: the one SettingsStore reads ("user_prefs"). */
val Context.settingsDataStore: DataStore<Preferences> get() = settings.settingsDataStore(this)
