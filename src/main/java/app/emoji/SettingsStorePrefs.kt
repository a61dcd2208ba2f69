package app.emoji

import android.content.Context
import android.content.SharedPreferences

/** The synchronous half of the settings (the "quatetix_fast_prefs" file SettingsStore writes). */
fun SettingsStore.prefs(context: Context): SharedPreferences =
    context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
