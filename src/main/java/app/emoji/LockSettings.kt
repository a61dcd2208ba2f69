package app.emoji

import android.content.Context

/** The passcode hash the PIN check compares against (the encoded SHA-256 of the PIN's digits). */
fun SettingsStore.storedPasscodeHash(context: Context): String? = getPasscodeHash(context)?.takeIf { it.isNotBlank() }

/** The passcode's digit count as saveAppLockPasscode stored it (4 to 8, default 4). */
fun SettingsStore.getPasscodeLength(context: Context): Int =
    context.applicationContext.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE)
        .getInt("app_lock_passcode_length", 4).coerceIn(4, 8)
