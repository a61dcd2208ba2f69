package app.backup

import android.content.Context
import android.content.SharedPreferences
import app.signal.keys.HashUtils

/**
 * The account's recovery code on this device, in the preferences that SecureChatRecovery names
 * "e2ee_recovery_local_" + the first 24 hex characters of the uid's SHA-256 (the same file holds
 * "unrecoverable_history_cutoff_ms", which getUnrecoverableHistoryCutoff reads).
 */
class RecoveryCodeStore(context: Context, uid: String) {
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(
        "e2ee_recovery_local_" + HashUtils.hexDigest(uid.toByteArray(Charsets.UTF_8)).take(24),
        Context.MODE_PRIVATE,
    )

    /** The stored code, or null when this device has none. */
    fun loadCode(): String? = prefs.getString(KEY_CODE, null)?.takeIf { it.isNotBlank() }

    fun saveCode(code: String) {
        prefs.edit().putString(KEY_CODE, code).commit()
    }

    fun clearAll() {
        prefs.edit().clear().commit()
    }

    private companion object {
        const val KEY_CODE = "recovery_code"
    }
}
