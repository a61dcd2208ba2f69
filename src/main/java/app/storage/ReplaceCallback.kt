package app.storage

/**
 * Told once a store's whole contents were replaced (app.backup.EncryptedMessageStore.replaceAll, which
 * E2eeSessionManager.storeIdentity and resetSession drive; resetSession passes an empty block).
 */
fun interface ReplaceCallback {
    fun onReplaced()
}
