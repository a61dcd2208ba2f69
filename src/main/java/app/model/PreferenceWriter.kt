package app.model

import android.content.Context

/** Persists a chosen option under its key in the app's settings preferences. */
object PreferenceWriter {
    const val PREFS_NAME = "settings"

    fun write(context: Context, key: String, value: String) {
        context.applicationContext
            .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
    }
}
