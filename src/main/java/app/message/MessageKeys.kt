package app.message

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The message settings' keys in the preferences store. */
object MessageKeys {
    /** When the user last saw the messages (ms). */
    @JvmField val LAST_SEEN_AT = longPreferencesKey("last_seen_at")

    /** A message text kept in the store (StringCaptureAction kind 4). */
    @JvmField val textKey = stringPreferencesKey("text")

    /** Keeps [text] under [textKey] in the store being edited. */
    fun saveText(store: MutablePreferences, text: String) {
        store[textKey] = text
    }
}
