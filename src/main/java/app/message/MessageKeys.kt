package app.message

import androidx.datastore.preferences.core.longPreferencesKey

/** The message settings' keys in the preferences store. */
object MessageKeys {
    /** When the user last saw the messages (ms). */
    @JvmField val LAST_SEEN_AT = longPreferencesKey("last_seen_at")
}
