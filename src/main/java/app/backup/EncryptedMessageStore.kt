package app.backup

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.signal.keys.HashUtils
import app.storage.ReplaceCallback

/**
 * One account's secure-chat blob store: the Signal protocol state that BlobSignalProtocolStore persists
 * (identity pair, registration and installation ids, prekeys, sessions, peer identities), the decrypted
 * message cache and the chat previews of E2eeSessionManager. Every value is kept as bytes (Base64 text in
 * the account's own SharedPreferences, named from the uid's SHA-256), so the whole store exports to and
 * imports from the encrypted backup's blob map (SecureChatRecovery, EncryptedBackupUploader) unchanged.
 */
class EncryptedMessageStore(context: Context, uid: String) {
    val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(
        "e2ee_signal_store_" + HashUtils.hexDigest(uid.toByteArray(Charsets.UTF_8)).take(24),
        Context.MODE_PRIVATE,
    )

    /**
     * The sign-out (story/SwitchLambda kind 7) clears these with the store. This store keeps nothing decoded in
     * memory and no key material (each read goes to its preferences, so PreKeyStore's own instance and this one
     * always agree): both stay empty.
     */
    val memoryCache: MutableMap<String, ByteArray> = HashMap()
    var cachedKey: Any? = null

    fun loadBytes(key: String): ByteArray? =
        prefs.getString(key, null)?.let { runCatching { Base64.decode(it, Base64.NO_WRAP) }.getOrNull() }

    fun getBytes(key: String): ByteArray? = loadBytes(key)

    fun putBytes(key: String, value: ByteArray) {
        prefs.edit().putString(key, Base64.encodeToString(value, Base64.NO_WRAP)).commit()
    }

    fun getString(key: String): String? = loadBytes(key)?.toString(Charsets.UTF_8)

    fun putString(key: String, value: String) = putBytes(key, value.toByteArray(Charsets.UTF_8))

    fun remove(key: String) {
        prefs.edit().remove(key).commit()
    }

    /** Every entry as its bytes: the blob map an encrypted backup carries. */
    fun exportAll(): Map<String, ByteArray> =
        prefs.all.keys.mapNotNull { key -> loadBytes(key)?.let { key to it } }.toMap()

    /**
     * Replaces the whole store with [storage] (bytes as they are, text as UTF-8; null values are
     * skipped) in one commit, then tells [onReplaced].
     */
    fun replaceAll(storage: Map<String, Any?>, onReplaced: ReplaceCallback) {
        val editor = prefs.edit().clear()
        for ((key, value) in storage) {
            val bytes = when (value) {
                null -> continue
                is ByteArray -> value
                else -> value.toString().toByteArray(Charsets.UTF_8)
            }
            editor.putString(key, Base64.encodeToString(bytes, Base64.NO_WRAP))
        }
        editor.commit()
        onReplaced.onReplaced()
    }
}
