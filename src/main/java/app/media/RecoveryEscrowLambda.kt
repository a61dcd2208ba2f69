/*
 * Runs one of two suspend tasks chosen by the mode. Mode 0 reads the Firestore document
 * channels/$method/banned_users/$body and returns a boolean from it. Every other mode sends an
 * authenticated HTTP request whose method and optional JSON body come from the same two fields. So
 * those strings mean a channel and user id in one mode, and an HTTP method and payload in the
 * other.
 */
package app.media

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.tasks.await
import org.json.JSONObject

class RecoveryEscrowLambda(
    private val `$method`: String,
    private val `$body`: String?,
    private val `$mode`: Int,
) {
    suspend fun run(): Any? = when (`$mode`) {
        0 -> isBannedInChannel()
        else -> requestEscrow()
    }

    /**
     * Any failure, including a null $body reaching !!, yields false instead of throwing.
     */
    private suspend fun isBannedInChannel(): Boolean {
        return try {
            FirebaseFirestore.d()
                .b("channels")
                .n(`$method`)
                .c("banned_users")
                .n(`$body`!!)
                .e(2)
                .await()
                .b()
        } catch (_: Throwable) {
            false
        }
    }

    private suspend fun requestEscrow(): String {
        // Without a signed-in user or a token, the call fails with a user-facing message before
        // any connection opens.
        val user = FirebaseAuth.getInstance().e()
            ?: throw IllegalStateException("Sign in before using email recovery.")
        val token = user.c(true).await().a
            ?: throw IllegalStateException("Could not verify your login.")
        val connection = (URL("https://escrow-service.example/recovery/escrow").openConnection() as HttpURLConnection).apply {
            requestMethod = `$method`
            connectTimeout = 20_000
            readTimeout = 20_000
            setRequestProperty("Authorization", "Bearer $token")
            setRequestProperty("Accept", "application/json")
        }
        // Only a non-null body switches the connection to output and sends it as UTF-8 JSON;
        // otherwise nothing is written.
        `$body`?.let { body ->
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { output -> output.write(body.toByteArray(Charsets.UTF_8)) }
        }
        try {
            val status = connection.responseCode
            // A non-2xx status reads the error stream, which may be null, and in that case the
            // text is empty.
            val text = (if (status in 200..299) connection.inputStream else connection.errorStream)
                ?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }.orEmpty()
            // When the text parses as JSON with a non-blank "error" field, that field becomes the
            // exception message; otherwise a generic message is used.
            if (status !in 200..299) {
                throw IllegalStateException(
                    runCatching { JSONObject(text).optString("error") }.getOrNull()
                        ?.takeIf { it.isNotBlank() } ?: "Email recovery service is unavailable."
                )
            }
            return text
        } finally {
            connection.disconnect()
        }
    }
}
