package e2ee

import android.content.Context
import app.backup.RecoveryRepository
import app.backup.SecureChatRecovery

/** The recovery-key escrow of end-to-end encryption (the escrow service RecoveryEscrowLambda calls). */
object E2eeKeyService {
    /**
     * The signed-in account's recovery code from the escrow (GET), as the first commit's
     * RecoveryRepository.fetchRecoveryCode asks for it: off the main thread (its caller runs on
     * MainActivity's lifecycleScope), and a code shorter than 20 characters once dashes and spaces
     * are ignored counts as none; the code keeps its separators.
     */
    suspend fun fetchRecoveryKey(): Result<String> = RecoveryRepository.fetchRecoveryCode()
}

/**
 * Restores the private chats of an account from its encrypted backup with the recovery code,
 * through app.backup.SecureChatRecovery.restoreWithRecoveryCode.
 */
object PrivateChatRestore {
    suspend fun restore(context: Context, uid: String, recoveryCode: String): Result<Unit> =
        SecureChatRecovery.restoreWithRecoveryCode(context, uid, recoveryCode)
}
