package e2ee

import android.content.Context
import app.backup.SecureChatRecovery
import app.media.RecoveryEscrowLambda
import org.json.JSONObject

/** The recovery-key escrow of end-to-end encryption (the escrow service RecoveryEscrowLambda calls). */
object E2eeKeyService {
    /**
     * The signed-in account's recovery code from the escrow (GET). A code shorter than 20
     * characters once dashes and spaces are ignored counts as none; the code keeps its separators.
     */
    suspend fun fetchRecoveryKey(): Result<String> = runCatching {
        val json = RecoveryEscrowLambda("GET", null, 1).run() as String
        val code = JSONObject(json).getString("recoveryCode").trim()
        require(code.replace("-", "").replace(" ", "").length >= 20) { "Email recovery is unavailable for this account." }
        code
    }
}

/**
 * Restores the private chats of an account from its encrypted backup with the recovery code,
 * through app.backup.SecureChatRecovery.restoreWithRecoveryCode.
 */
object PrivateChatRestore {
    suspend fun restore(context: Context, uid: String, recoveryCode: String): Result<Unit> =
        SecureChatRecovery.restoreWithRecoveryCode(context, uid, recoveryCode)
}
