package app.network

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

/**
 * OkHttp callback of MediaUploader's requests: resumes the waiting coroutine with the response body,
 * or with an IOException naming the [operation] (the server's "error" text when it sends one).
 * [resumed] starts false and keeps a late second callback from resuming twice.
 */
class ApiClientOptions(
    private val continuation: CancellableContinuation<String>,
    private val operation: String,
    @Volatile private var resumed: Boolean
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        if (claim()) continuation.resumeWithException(IOException("Could not $operation: ${e.message ?: "network error"}", e))
    }

    override fun onResponse(call: Call, response: Response) {
        val body = try {
            response.use { it.body?.string().orEmpty() }
        } catch (e: IOException) {
            onFailure(call, e)
            return
        }
        if (!claim()) return
        if (response.isSuccessful) {
            continuation.resume(body)
        } else {
            val serverError = runCatching { JSONObject(body).optString("error") }.getOrNull().orEmpty()
            continuation.resumeWithException(
                IOException(serverError.ifBlank { "Could not $operation (HTTP ${response.code})." })
            )
        }
    }

    @Synchronized
    private fun claim(): Boolean {
        if (resumed || !continuation.isActive) return false
        resumed = true
        return true
    }
}
