/*
 * Reads and submits the account's recovery code through one JSON request helper that runs on the
 * IO dispatcher. Failures come back inside a Result rather than being thrown.
 */
package app.backup

import app.media.RecoveryEscrowLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object RecoveryRepository {

    @Suppress("UNCHECKED_CAST")
    suspend fun requestJson(method: String, body: String? = null): String {
        return withContext(
            Dispatchers.IO,
            RecoveryEscrowLambda(method, body, null, 1) as suspend CoroutineScope.() -> String
        )
    }

    /**
     * Returns the trimmed code with its dashes and spaces kept. They are stripped only to check
     * that at least 20 characters remain, and a shorter code makes the Result fail.
     */
    suspend fun fetchRecoveryCode(): Result<String> {
        return runCatching {
            val json = requestJson("GET")
            val code = JSONObject(json).getString("recoveryCode").trim()
            val normalized = code.replace("-", "").replace(" ", "")
            require(normalized.length >= 20) { "Email recovery is unavailable for this account." }
            code
        }
    }

    suspend fun submitRecoveryCode(inputCode: String): Result<Unit> {
        return runCatching {
            // A code shorter than 20 characters after stripping fails before any request is made.
            // The trimmed input is sent with its separators kept, and the reply is ignored.
            val normalized = inputCode.trim().replace("-", "").replace(" ", "")
            require(normalized.length >= 20)

            val body = JSONObject()
                .put("recoveryCode", inputCode.trim())
                .toString()

            requestJson("PUT", body)
        }
    }
}
