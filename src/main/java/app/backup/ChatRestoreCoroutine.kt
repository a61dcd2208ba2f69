/*
 * Restores an account's encrypted private-chat backup from remote storage and reports progress
 * through the shared state flow. Under the account's mutex it reads the backup metadata and
 * gathers that generation's chunk documents. It then verifies the checksum, derives the key from
 * the passphrase and salt, and decrypts, decompresses and parses the payload before handing it to
 * E2eeSessionManager. Any thrown exception, including a failed check, becomes a failed Result
 * instead of propagating.
 */
package app.backup

import android.content.Context
import android.util.Base64
import app.backup.SecureChatRecovery.backupDocument
import app.backup.SecureChatRecovery.decryptPayload
import app.backup.SecureChatRecovery.deriveKey
import app.backup.SecureChatRecovery.indexedKey
import app.backup.SecureChatRecovery.mutableState as state
import app.backup.SecureChatRecovery.mutexFor
import app.backup.SecureChatRecovery.parseBackup
import app.backup.SecureChatRecovery.preparedAccounts
import app.backup.SecureChatRecovery.saveRecoveryKey
import app.backup.SecureChatRecovery.scope
import app.signal.keys.ChecksumUtils
import java.io.ByteArrayInputStream
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await

suspend fun ChatRestoreCoroutine(context: Context, accountId: String, passphrase: String): Result<Unit> =
    runCatching {
        // Holding the per-account lock for the whole restore keeps two operations on the same
        // account from interleaving their reads, writes and state updates.
        mutexFor(accountId).withLock {
            state.value = ChatBackupState(
                accountId = accountId,
                phase = AccountStatus.RESTORING,
                message = "Restoring private-chat text…",
                percent = 0
            )
            val appContext = context.applicationContext
            val snap = backupDocument(accountId).get(1).await()
            check(snap.exists()) { "No encrypted chat backup was found." }
            val generation = snap.getString("generation").orEmpty()
            // A missing count becomes 0, which the check below rejects.
            val chunkCount = (snap.getLong("chunkCount") ?: 0L).toInt()
            val salt = Base64.decode(snap.getString("salt").orEmpty(), Base64.NO_WRAP)
            val checksum = snap.getString("checksum").orEmpty()
            check(generation.isNotBlank() && chunkCount > 0 && salt.isNotEmpty()) {
                "Encrypted chat backup is incomplete."
            }
            // The encrypted payload is stored as Base64 text split across chunk documents
            val joined = buildString {
                // Chunks are fetched one at a time in index order, because the Base64 pieces must
                // join back into one string in that order before decoding.
                repeat(chunkCount) { index ->
                    val chunk = backupDocument(accountId)
                        .collection("chunks")
                        .document(indexedKey(index, generation))
                        .get(1)
                        .await()
                    check(chunk.exists()) { "Encrypted chat backup is incomplete." }
                    append(chunk.getString("data").orEmpty())
                }
            }
            val encrypted = Base64.decode(joined, Base64.NO_WRAP)
            // The checksum covers the decoded ciphertext, so a mismatch fails before any key
            // derivation or decryption runs.
            check(ChecksumUtils.checksumOf(encrypted).equals(checksum, ignoreCase = true)) {
                "Encrypted chat backup integrity check failed."
            }
            val key = deriveKey(passphrase, salt)
            val compressed = decryptPayload(encrypted, key)
            val blobs = GZIPInputStream(ByteArrayInputStream(compressed)).use { it.readBytes() }
                .let { parseBackup(accountId, it) }
            // Starting at -1 makes the first callback always publish. Percent uses integer
            // division: 3 of 8 processed gives 37, and a total of 0 reports 100.
            var lastPercent = -1
            E2eeSessionManager.storeIdentity(
                context = appContext,
                accountId = accountId,
                payloads = blobs,
                onProgress = { processed, total ->
                    val percent = total.takeIf { it > 0 }?.let { processed * 100 / it } ?: 100
                    // Only publish progress when the percentage changes
                    if (percent != lastPercent) {
                        lastPercent = percent
                        state.value = ChatBackupState(
                            accountId = accountId,
                            phase = AccountStatus.RESTORING,
                            message = "Restoring private-chat text…",
                            percent = percent,
                            processedMessages = processed,
                            totalMessages = total
                        )
                    }
                }
            )
            // These steps run only after storeIdentity returns, so any earlier failure leaves the
            // passphrase and recovery key unsaved and the account out of preparedAccounts.
            RecoveryCodeStore(appContext, accountId).saveCode(passphrase)
            E2eeSessionManager.refreshKeys(appContext, accountId, force = false)
            saveRecoveryKey(appContext, accountId, passphrase)
            preparedAccounts.add(accountId)
            val completedAt = System.currentTimeMillis()
            // Both counts reuse the total from the last published state, so the finished state
            // shows processed equal to total.
            val restoredState = ChatBackupState(
                accountId = accountId,
                phase = AccountStatus.RESTORED,
                message = "All text messages successfully restored",
                revision = completedAt,
                percent = 100,
                processedMessages = state.value.totalMessages,
                totalMessages = state.value.totalMessages
            )
            state.value = restoredState
            // This publishes the same final state again later, unless another operation has
            // published a newer state in the meantime.
            scope.launch {
                state.compareAndSet(restoredState, ChatBackupState(
                    accountId = accountId,
                    phase = AccountStatus.RESTORED,
                    message = "All text messages successfully restored",
                    revision = completedAt,
                    percent = 100,
                    processedMessages = restoredState.totalMessages,
                    totalMessages = restoredState.totalMessages
                ))
            }
            // Returning Unit makes the lock block, and so the Result, carry Unit.
            Unit
        }
    }
