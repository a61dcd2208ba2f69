/*
 * Sends pushes without blocking the caller. Each send launches a coroutine on a shared IO scope
 * and returns at once, giving the caller no result or error. A single-user send builds a
 * PushSendJob and calls send. A multi-user send passes a copy of the recipient list, with the
 * other values, to UploadDispatcher.
 */
package app.media

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import okhttp3.OkHttpClient

object NotificationSender {
    val httpClient = OkHttpClient()
    /**
     * With SupervisorJob, one failing send does not cancel the scope or the other sends in flight.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val sendPermits = Semaphore(4)

    fun sendToUser(
        toUid: String,
        title: String,
        message: String,
        type: String,
        threadId: String? = null,
        inAppOnly: Boolean = false,
        initChatMessageId: String? = null,
        chatMessageId: String? = null,
        callMessage: Boolean = false,
        mediaImageUrl: String? = null,
        soundName: String? = null,
        channelId: String? = null,
        groupKey: String? = null,
        mediaType: String? = null
    ) {
        scope.launch {
            PushSendJob(toUid, title, message, type, threadId, inAppOnly, initChatMessageId, chatMessageId, callMessage, mediaImageUrl, soundName, channelId, groupKey, mediaType).send()
        }
    }

    /**
     * A payment result push (a withdrawal accepted or rejected) to [userId]: it opens the invest
     * screen on the withdrawal request [requestId].
     */
    fun sendToUser(userId: String, title: String, message: String, type: String, requestId: String?) {
        scope.launch {
            // Positional values: threadId is null, inAppOnly is false, requestId goes in the
            // chatMessageId slot, callMessage is true, and the media, sound, channel, group and
            // media-type fields are null.
            PushSendJob(userId, title, message, type, null, false, null, requestId, true, null, null, null, null, null).send()
        }
    }

    fun sendToUsers(
        toUids: List<String>,
        title: String,
        message: String,
        type: String,
        threadId: String? = null,
        initChatMessageId: String? = null,
        chatMessageId: String? = null,
        mediaImageUrl: String? = null,
        soundName: String? = null,
        channelId: String? = null,
        groupKey: String? = null,
        mediaType: String? = null,
        effectiveType: String? = null,
        callMessage: Boolean = false,
        inAppOnlyForMediaSender: Boolean = false
    ) {
        // The list is copied before launching, so later changes to the caller's list do not alter
        // who is sent the push.
        val capturedUids = toUids.toList()
        scope.launch {
            // Arguments are passed in the same order as this method's parameters.
            UploadDispatcher(capturedUids, title, message, type, threadId, initChatMessageId, chatMessageId, mediaImageUrl, soundName, channelId, groupKey, mediaType, effectiveType, callMessage, inAppOnlyForMediaSender)
        }
    }

    /**
     * [sendToUsers] as ChannelCallbacks calls it: the same values in order up to mediaType, then
     * inAppOnlyForMediaSender, with R8's `$default` mask (every value is passed, so it is not read).
     */
    fun sendToUsers(
        toUids: List<String>, title: String, message: String, type: String, threadId: String?, initChatMessageId: String?,
        chatMessageId: String?, mediaImageUrl: String?, soundName: String?, channelId: String?, groupKey: String?,
        mediaType: String?, inAppOnlyForMediaSender: Boolean, @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = sendToUsers(
        toUids, title, message, type, threadId, initChatMessageId, chatMessageId, mediaImageUrl, soundName, channelId,
        groupKey, mediaType, null, false, inAppOnlyForMediaSender,
    )

}
