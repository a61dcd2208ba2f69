/*
 * Sends one push request, built from constructor values, to a worker endpoint. It runs on the IO
 * dispatcher while holding HttpClients.fetchLimiter for the whole call. The recipient, title,
 * message, type and optional thread, message, call and channel ids become a JSON body, and only
 * the optional values that are present and not blank are added. The body is posted with the
 * signed-in user's ID token as a bearer credential. Any exception inside is swallowed, so send()
 * finishes without reporting whether delivery worked.
 */
package app.media

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.a
import okhttp3.b
import okhttp3.e
import okhttp3.f
import okhttp3.h
import okhttp3.v
import okhttp3.H
import org.json.JSONObject

class PushSendJob(
    private val initToUid: String,
    private val initTitle: String,
    private val initMessage: String,
    private val initType: String,
    private val initThreadId: String?,
    private val initIsAdminOpen: Boolean,
    private val initChatMessageId: String?,
    private val initWithdrawalId: String?,
    private val initOpenInvest: Boolean,
    private val initSenderName: String?,
    private val initSenderAvatarUrl: String?,
    private val initMediaImageUrl: String?,
    private val initCallId: String?,
    private val initCallKind: String?,
    private val channelId: String? = null,
    private val channelPostId: String? = null,
) {
    suspend fun send() {
        // The permit is taken before the try, so the finally block releases only a permit that was
        // actually acquired.
        HttpClients.fetchLimiter.acquire()
        try {
            withContext(Dispatchers.IO) {
            // A blank recipient sends nothing, and the finally block still returns the permit.
            if (initToUid.isBlank()) return@withContext
            
            val isGroupCall = false
            val channelAvatarUrl: String? = null
            val channelName: String? = null
            val silent = false
            
            try {
                // If this lookup yields null, the job ends without sending.
                val user = FirebaseAuth.getInstance().e() ?: return@withContext
                // A missing or blank ID token means nothing is sent.
                val token = user.c(false)?.await()?.a?.takeIf { it.isNotBlank() } ?: return@withContext
                // Booleans go out as the strings "true" or "false". For example, silent becomes
                // "false".
                val bodyJson = JSONObject().apply {
                    put("toUid", initToUid)
                    // The title is cut to 120 characters and the message to 600. A 700-character
                    // message sends its first 600 characters as both message and body.
                    put("title", initTitle.take(120))
                    put("message", initMessage.take(600))
                    put("body", initMessage.take(600))
                    put("from_notification", "true")
                    put("type", initType)
                    put("silent", silent.toString())
                    // The thread keys and is_admin_open are sent only when a thread id is present.
                    if (!initThreadId.isNullOrBlank()) {
                        put("threadId", initThreadId)
                        put("open_chat_thread", initThreadId)
                        put("is_admin_open", initIsAdminOpen.toString())
                    }
                    if (!initChatMessageId.isNullOrBlank()) {
                        put("chatMessageId", initChatMessageId)
                        // The same id is sent under two keys.
                        put("messageId", initChatMessageId)
                    }
                    if (!channelPostId.isNullOrBlank()) {
                        put("channelPostId", channelPostId)
                    }
                    // A false value leaves open_invest out of the body.
                    if (initOpenInvest) {
                        put("open_invest", "true")
                    }
                    if (!initWithdrawalId.isNullOrBlank()) {
                        put("withdrawalRequestId", initWithdrawalId)
                    }
                    if (!initSenderName.isNullOrBlank()) {
                        put("senderName", initSenderName)
                    }
                    if (!initSenderAvatarUrl.isNullOrBlank()) {
                        put("senderAvatarUrl", initSenderAvatarUrl)
                    }
                    if (!initMediaImageUrl.isNullOrBlank()) {
                        put("mediaImageUrl", initMediaImageUrl)
                    }
                    if (!channelName.isNullOrBlank()) {
                        put("channelName", channelName)
                    }
                    if (!channelAvatarUrl.isNullOrBlank()) {
                        put("channelAvatarUrl", channelAvatarUrl)
                    }
                    if (!channelId.isNullOrBlank()) {
                        put("channelId", channelId)
                    }
                    if (!initCallId.isNullOrBlank()) {
                        put("callId", initCallId)
                    }
                    if (!initCallKind.isNullOrBlank()) {
                        put("callKind", initCallKind)
                    }
                    if (isGroupCall) {
                        put("isGroupCall", "true")
                        put("callMode", "conference")
                    }
                }.toString()
                
                // The base URL comes from the push.worker.url system property, or from its
                // built-in default, with /send appended.
                val req = Request.Builder()
                    .h(System.getProperty("push.worker.url", "https://push-worker.example") + "/send")
                    .a("Authorization", "Bearer $token")
                    .a("Content-Type", "application/json")
                    .f("POST", bodyJson.toRequestBody("application/json".toMediaType()))
                    .b()
                // use closes the result even if the block throws.
                HttpClients.httpClient.a(req).e().use { it.v?.H() }
            } catch (_: Exception) { }
            Unit
            }
        } finally {
            // The release runs on every exit path, including the early returns, so the limiter's
            // count stays balanced.
            HttpClients.fetchLimiter.release()
        }
    }
}
