package app.prefs

import android.content.Context
import android.content.SharedPreferences

/** Preference reads and writes that the channel screens make by name. */
object PrefsHelpers {
    /**
     * Whether a per-user preference write is skipped: it is when the user id [uid] (named [uidName],
     * the key's owner) is blank, as a key without its user would be shared by every user. [context]
     * is named [contextName]; [key] is the value the key is made from.
     */
    @JvmStatic
    fun skipPrefsWrite(context: Context?, contextName: String, uid: String?, uidName: String, key: String?): Boolean =
        context == null || uid.isNullOrBlank() || key.isNullOrBlank()

    /** An editor of the preferences file [name], opened in [mode]. */
    @JvmStatic
    fun openEditor(mode: Int, context: Context, name: String): SharedPreferences.Editor =
        context.getSharedPreferences(name, mode).edit()
}
