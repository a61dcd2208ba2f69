package app.backup

import android.content.Context

/*
 * Members that SecureChatRecovery's own calls and E2eeSessionManager name, for the first commit's
 * E2eeRecoveryState (RecoveryState) and SecureChatRecovery.
 */

/** A state with a progress percentage, as SecureChatRecovery builds it (E2eeRecoveryState.progressPercent). */
fun RecoveryState(
    uid: String,
    phase: AccountStatus,
    recoveryCode: String? = null,
    message: String? = null,
    progress: Int?,
): E2eeRecoveryState = E2eeRecoveryState(uid, phase, recoveryCode, message, progressPercent = progress)

/** The progress percentage of the state, null when none is shown. */
val E2eeRecoveryState.progress: Int?
    get() = progressPercent

/**
 * Makes sure the account's secure chat is prepared and usable before a message is encrypted or
 * decrypted: prepares it when needed, and throws unless it ends READY, SETUP_CODE or RESTORED.
 */
suspend fun SecureChatRecovery.ensureSecureChat(context: Context, uid: String) =
    prepareStorageForPairing(context, uid)

/** The installation this store's keys were made on (BlobSignalProtocolStore.getInstallationId). */
val BlobSignalProtocolStore.installationId: String
    get() = getInstallationId()

/** The blob store behind the Signal store, which E2eeSessionManager keeps its prekey counter in. */
val BlobSignalProtocolStore.storage: EncryptedMessageStore
    get() = blobs

/**
 * The recovery state as the chunked-backup restore (ChatRestoreCoroutine) builds it: its account,
 * phase, message, percent and message counts are the state's uid, phase, message, progressPercent and
 * processed/total messages.
 */
fun ChatBackupState(
    accountId: String,
    phase: AccountStatus,
    message: String? = null,
    revision: Long = 0L,
    percent: Int? = null,
    processedMessages: Int = 0,
    totalMessages: Int = 0,
): E2eeRecoveryState = E2eeRecoveryState(
    uid = accountId,
    phase = phase,
    message = message,
    revision = revision,
    progressPercent = percent,
    processedMessages = processedMessages,
    totalMessages = totalMessages,
)
