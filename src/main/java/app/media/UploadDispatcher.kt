package app.media

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withPermit

/**
 * NotificationSender.sendToUsers' work: one push per recipient (blank and repeated uids skipped),
 * at most four at a time (NotificationSender.sendPermits). The caller's sender name and photo
 * ([soundName], [channelId] by the decompiler's names) go out as PushSendJob's senderName and
 * senderAvatarUrl, which the push service shows. Its one caller's push is a channel post's: [threadId] holds the
 * post's id and [groupKey] the channel's (ChannelViewModel.extras), sent as channelPostId and channelId with no thread.
 */
suspend fun UploadDispatcher(
    toUids: List<String>,
    title: String,
    message: String,
    type: String,
    threadId: String?,
    initChatMessageId: String?,
    chatMessageId: String?,
    mediaImageUrl: String?,
    soundName: String?,
    channelId: String?,
    groupKey: String?,
    mediaType: String?,
    effectiveType: String?,
    callMessage: Boolean,
    inAppOnlyForMediaSender: Boolean,
) = coroutineScope {
    for (uid in toUids.filter { it.isNotBlank() }.distinct()) {
        launch {
            NotificationSender.sendPermits.withPermit {
                PushSendJob(
                    uid, title, message, effectiveType ?: type, null, false,
                    chatMessageId ?: initChatMessageId, null, false, soundName, channelId, mediaImageUrl, null, null, groupKey, threadId,
                ).send()
            }
        }
    }
}
