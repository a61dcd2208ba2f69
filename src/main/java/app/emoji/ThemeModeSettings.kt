package app.emoji

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The theme mode as MainActivity's content observes it. The stored values are "night", "auto" and
 * "light" (PreferenceSaver writes them); anything else, or nothing, counts as "light".
 */
fun SettingsStore.normalizeThemeMode(mode: String?): String =
    when (val value = mode?.trim()?.lowercase()) {
        "night", "auto", "light" -> value
        "dark" -> "night"
        "system" -> "auto"
        else -> "light"
    }

/**
 * Like the other observe* flows: the DataStore value wins when present, else the fast prefs value
 * (getThemeMode), normalized; equal consecutive values are not emitted again.
 */
fun SettingsStore.themeModeFlow(context: Context): Flow<String> =
    context.dataStore.data
        .map { prefs ->
            normalizeThemeMode(
                prefs[THEME_MODE_KEY]
                    ?: context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
                        .getString("theme_mode", null),
            )
        }
        .distinctUntilChanged()
