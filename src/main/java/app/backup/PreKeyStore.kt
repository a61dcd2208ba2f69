package app.backup

import android.content.Context
import app.storage.ReplaceCallback

/**
 * The account's key store seen as a whole, for the recovery backup (SecureChatRecovery): its blobs go
 * out in the encrypted backup, come back in from a restore, and are wiped for a new account. Each is
 * the first commit's E2eeSessionManager work on the same store (exportStorage, storeIdentity,
 * resetSession): under the account's session lock, with the cached Signal store dropped, and a restore
 * without an identity pair refused.
 */
class PreKeyStore(private val context: Context, private val uid: String) {
    val blobs = EncryptedMessageStore(context, uid)

    suspend fun getLocalRecoveryBackup(): Map<String, ByteArray> = E2eeSessionManager.exportStorage(context, uid)

    suspend fun importLocalRecoveryBackup(backup: Map<*, ByteArray>) =
        E2eeSessionManager.storeIdentity(context, uid, backup.entries.associate { (key, value) -> key.toString() to value }, ReplaceCallback { })

    suspend fun clearForNewAccount() = E2eeSessionManager.resetSession(context, uid)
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
