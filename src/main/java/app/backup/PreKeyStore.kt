package app.backup

import android.content.Context

/**
 * The account's key store seen as a whole, for the recovery backup (SecureChatRecovery): its blobs go
 * out in the encrypted backup, come back in from a restore, and are wiped for a new account.
 */
class PreKeyStore(context: Context, uid: String) {
    val blobs = EncryptedMessageStore(context, uid)

    fun getLocalRecoveryBackup(): Map<String, ByteArray> = blobs.exportAll()

    fun importLocalRecoveryBackup(backup: Map<*, ByteArray>) {
        blobs.replaceAll(backup.entries.associate { (key, value) -> key.toString() to value }) { }
    }

    fun clearForNewAccount() {
        blobs.replaceAll(emptyMap()) { }
    }
}

/**
 * Creates the Signal client's local state in a (fresh) store: identity key pair, registration id and
 * installation id, as BlobSignalProtocolStore makes them on first use.
 */
class PreKeyManager(@Suppress("UNUSED_PARAMETER") context: Context, private val store: PreKeyStore) {
    fun initializeSignalClient() {
        val signalStore = BlobSignalProtocolStore(store.blobs)
        signalStore.identityKeyPair
        signalStore.localRegistrationId
        signalStore.getInstallationId()
    }
}
