// Stand-in: firebase-functions' pieces under the readable package requirements, as app.story.DispatchingCallback's
// callable call uses them: Requirements.checkNotNull (Preconditions), TaskCallback (kind 22: the HTTP call's
// okhttp Callback, which completes the call's task: a failed call or an HTTP error fails it, else the JSON answer's
// "data" (or "result") field is its result).
package requirements

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.functions.FirebaseFunctionsException
import java.io.IOException
import java.io.InterruptedIOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

object Requirements {
    @JvmStatic fun <T> checkNotNull(value: T?, message: String): T = value ?: throw NullPointerException(message)
}

class TaskCallback(@JvmField val kind: Int, @JvmField val source: TaskCompletionSource<Any?>, @JvmField val client: Any?) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        val code = if (e is InterruptedIOException) FirebaseFunctionsException.Code.DEADLINE_EXCEEDED else FirebaseFunctionsException.Code.INTERNAL
        source.setException(FirebaseFunctionsException(code.name, code, null))
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body?.string().orEmpty()
        if (!response.isSuccessful) {
            // Unlike firebase-functions, which reads the status, message and details from the
            // error body's JSON, this stub makes the whole body text the details and the mapped
            // code's name the message.
            source.setException(FirebaseFunctionsException(statusOf(response.code).name, statusOf(response.code), body))
            return
        }
        val answer = try {
            JSONObject(body)
        } catch (e: JSONException) {
            source.setException(FirebaseFunctionsException("Response is not valid JSON object.", FirebaseFunctionsException.Code.INTERNAL, null))
            return
        }
        val data = answer.opt("data") ?: answer.opt("result")
        if (data == null) {
            source.setException(FirebaseFunctionsException("Response is missing data field.", FirebaseFunctionsException.Code.INTERNAL, null))
        } else {
            source.setResult(pf.m_2(json.JsonSerializer.decode(data)))
        }
    }

    /**
     * An unlisted status such as 502 gives INTERNAL in this stub, while firebase-functions gives
     * UNKNOWN for statuses it does not map.
     */
    private fun statusOf(http: Int): FirebaseFunctionsException.Code = when (http) {
        400 -> FirebaseFunctionsException.Code.INVALID_ARGUMENT
        401 -> FirebaseFunctionsException.Code.UNAUTHENTICATED
        403 -> FirebaseFunctionsException.Code.PERMISSION_DENIED
        404 -> FirebaseFunctionsException.Code.NOT_FOUND
        409 -> FirebaseFunctionsException.Code.ABORTED
        429 -> FirebaseFunctionsException.Code.RESOURCE_EXHAUSTED
        499 -> FirebaseFunctionsException.Code.CANCELLED
        501 -> FirebaseFunctionsException.Code.UNIMPLEMENTED
        503 -> FirebaseFunctionsException.Code.UNAVAILABLE
        504 -> FirebaseFunctionsException.Code.DEADLINE_EXCEEDED
        else -> FirebaseFunctionsException.Code.INTERNAL
    }
}
