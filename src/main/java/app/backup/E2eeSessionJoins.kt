package app.backup

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/*
 * E2eeSessionManager members that SecureChatRecovery, RetryWithBackoff and ChatRestoreCoroutine call under
 * these names, handing on to the ones the first commit's E2eeSessionManager declares.
 */

/** The account's identity pair is stored on this device. */
fun E2eeSessionManager.hasIdentityPair(context: Context, uid: String): Boolean = hasIdentity(context, uid)

/**
 * Publishes or tops up this device's key bundle. [force] replaces a bundle published by another
 * identity or installation: SecureChatRecovery forces it after a restore and for a new account.
 */
suspend fun E2eeSessionManager.refreshKeys(context: Context, uid: String, force: Boolean): BundleState =
    ensureReady(context, uid, replaceExisting = force)

/** [refreshKeys] in the background; a failure is left to the next setup or retry. */
fun E2eeSessionManager.refreshKeysAsync(context: Context, uid: String, force: Boolean): Job =
    KeyManager.scope.launch { runCatching { refreshKeys(context, uid, force) } }

/** Drops the cached stores of [uid], so the next use reads the (restored or new) identity afresh. */
fun E2eeSessionManager.invalidateIdentityCache(uid: String) {
    synchronized(signalStores) { signalStores.remove(uid) }
    synchronized(prefStores) { prefStores.remove(uid) }
}

/** Prepares the account's secure chat in the background (DelayedSetupTask's preparing mode). */
fun E2eeSessionManager.prepareActivePeersAsync(context: Context, uid: String): Job =
    KeyManager.scope.launch { DelayedSetupTask(context, uid, 1).execute() }

/** The background side of secure-chat setup (SecureChatRecovery.restartSetupJob). */
object KeyManager {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Re-uploads the local encrypted backup after the store settled (DelayedSetupTask's mode 0: 5 s). */
    fun setupKeysAsync(context: Context, uid: String): Job =
        scope.launch { DelayedSetupTask(context, uid, 0).execute() }
}

/**
 * Replaces the account's store with a restored backup's [payloads] (as storeIdentity), telling
 * [onProgress] how many of its decrypted chat messages are restored: none of them before the
 * replace, all of them once it is committed (the store is replaced in one commit).
 */
suspend fun E2eeSessionManager.storeIdentity(
    context: Context,
    accountId: String,
    payloads: Map<String, ByteArray>,
    onProgress: (processed: Int, total: Int) -> Unit,
) {
    val messages = payloads.keys.count { it.startsWith("decrypted_") }
    onProgress(0, messages)
    storeIdentity(context, accountId, payloads) { }
    onProgress(messages, messages)
}
